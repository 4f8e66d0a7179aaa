/*
 * Signs a user in by email and password, Facebook or Google, stores what the server returns and
 * opens MainActivity. Each path ends in a server call whose JSON body is built from instance
 * fields filled earlier: loginEmail and loginPassword come from validateInputs, while socialId,
 * the names and email come from the Facebook profile or the Google account. On success the
 * callback saves LOGIN_TYPE, ACCESS_TOKEN, ADMIN_ID and the user through SessionManager and also
 * starts a Firebase Auth call with an address built from the user id. Two progress indicators are
 * kept apart: `dialog` covers server calls, and `progressDialog` covers the Facebook and Google
 * steps. onActivityResult routes results by request code to the Google handler or to the Facebook
 * callback manager, and onStart tries a silent Google sign-in each time the screen starts.
 */
package com.syneza.com.ui.login;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syneza.com.MainActivity;
import com.syneza.com.R;
import com.syneza.com.base.PermissionActivity;
import com.syneza.com.data.api.ErrorHandler;
import com.syneza.com.data.api.RetrofitClient;
import com.syneza.com.data.model.login.LoginResponse;
import com.syneza.com.utils.AppUtils;
import com.syneza.com.utils.SessionManager;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.OptionalPendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Implements OnConnectionFailedListener so that initViews can pass this activity to
 * enableAutoManage as the listener for Google client failures.
 */
public class LoginActivity extends PermissionActivity implements
        GoogleApiClient.OnConnectionFailedListener {

    @BindView(R.id.edtEmail)
    EditText edtEmail;

    @BindView(R.id.edtPassword)
    EditText edtPassword;

    @BindView(R.id.txt_forgotpassword)
    TextView txt_forgotpassword;

    @BindView(R.id.login_btn)
    Button login_btn;

    @BindView(R.id.txt_showpassword)
    TextView txt_showpassword;

    @BindView(R.id.ll_facebook)
    LinearLayout ll_facebook;

    @BindView(R.id.ll_gmail)
    LinearLayout ll_gmail;

    @BindView(R.id.txt_signup)
    TextView txt_signup;

    @BindView(R.id.login_button)
    LoginButton login_button;

    /**
     * Set by validateInputs and read by performLogin; the Graph callback in fetchFacebookProfile
     * can also overwrite loginEmail with the Facebook account's email.
     */
    String loginEmail, loginPassword;
    /**
     * Starts as "0" and becomes "1" once Facebook profile fields have been copied into the fields
     * below.
     */
    private String profileLoaded= "0";
    /**
     * Filled by the Facebook profile or Google account code and read by loginWithFacebook and
     * loginWithGoogle to build their request bodies.
     */
    private String firstName,lastName,middleName,fullName,email,profileImageUrl,cachedValue,socialId;
    private final static String TAG = LoginActivity.class.getSimpleName();
    /**
     * 0 means the password is masked and 1 means it is shown; only the txt_showpassword branch of
     * onClick changes it.
     */
    int passwordVisible = 0;
    SessionManager sessionManager;
    /**
     * Created lazily by showProgressDialog and reused; it covers the Facebook button flow and the
     * wait for silent Google sign-in, separate from `dialog`.
     */
    private ProgressDialog progressDialog;
    private GoogleApiClient googleApiClient;
    /**
     * Assigned from AppUtils.showProgressDialog before each server call and dismissed in that
     * call's callbacks; handleSignInSuccess also checks it before starting a Google server login.
     */
    private Dialog dialog;
    /**
     * onActivityResult passes Facebook results here, and this manager delivers them to the
     * FacebookCallback registered on login_button.
     */
    CallbackManager callbackManager;

    /**
     * Created only when no Facebook Profile is available right after login; it stops itself after
     * the first profile change it sees.
     */
    ProfileTracker profileTracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The SDK is initialised and the callback manager created before setContentView, because
        // the layout contains the Facebook LoginButton that initViews later registers against
        // callbackManager.
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        callbackManager = CallbackManager.Factory.create();
        setContentView(R.layout.activity_login);
        // Fills the @BindView fields and wires the @OnClick handler; initViews must run after this
        // because it uses login_button.
        ButterKnife.bind(this);


        initViews();
    }

    /**
     * One handler for six views; the switch on the view id picks the action.
     */
    @OnClick({R.id.login_btn, R.id.txt_signup, R.id.txt_showpassword, R.id.txt_forgotpassword, R.id.ll_facebook, R.id.ll_gmail})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_btn:

                if (validateInputs()) {
                    // The dialog is shown only after validation passes, and the callbacks in
                    // performLogin dismiss it.
                    dialog = AppUtils.showProgressDialog(LoginActivity.this);
                    performLogin();
                }

                break;

            case R.id.txt_signup:
                startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
                break;

            case R.id.txt_showpassword:
                // First tap (passwordVisible 0) removes the transformation so the password shows
                // as plain text and the label reads "Hide"; the next tap restores masking and
                // "Show".
                if (passwordVisible == 0) {
                    edtPassword.setTransformationMethod(null);
                    txt_showpassword.setText("Hide");
                    passwordVisible = 1;
                } else if (passwordVisible == 1) {
                    edtPassword.setTransformationMethod(new PasswordTransformationMethod());
                    txt_showpassword.setText("Show");
                    passwordVisible = 0;
                }
                break;


            case R.id.txt_forgotpassword:
                startActivity(new Intent(LoginActivity.this, ForgotPasswordActivity.class));
                break;

            case R.id.ll_facebook:
                // The custom Facebook row simulates a tap on login_button; the progressDialog
                // shown here is hidden in the FacebookCallback's success, cancel and error paths.
                showProgressDialog();
                login_button.performClick();
                break;
            case R.id.ll_gmail:
                startGoogleSignIn();
                break;
        }
    }

    public void initViews() {

        sessionManager = new SessionManager(this);

        // Asking for email on top of the default sign-in lets handleSignInResult read
        // acct.getEmail().
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();

        // enableAutoManage ties the client's connection to this activity's lifecycle and reports
        // failures to onConnectionFailed.
        googleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();

        printHashKey();

        // A Facebook access token left from an earlier session triggers a Graph profile request
        // right away.
        if (AccessToken.getCurrentAccessToken() != null) {
            fetchFacebookProfile();
        }

        login_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AccessToken.getCurrentAccessToken();
            }
        });

        // The email permission is requested so the Graph "email" field asked for in
        // fetchFacebookProfile can be returned.
        login_button.setReadPermissions(Arrays.asList("public_profile", "email"));
        // On success the profile data is copied into fields and loginWithFacebook runs; cancel and
        // error only hide the progress dialog.
        login_button.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {

                // The chained assignment gives all six fields the current value of fullName, which
                // is null if no sign-in has set it yet.
                socialId = firstName = lastName = middleName = cachedValue = profileImageUrl = fullName;

                if (AccessToken.getCurrentAccessToken() != null) {
                    fetchFacebookProfile();
                Profile profile = Profile.getCurrentProfile();
                // The Profile may not be loaded yet right after login; in that case a
                // ProfileTracker waits for it and then does the same field copy and server login
                // as the else branch.
                if (profile == null) {

                    // A ProfileTracker starts tracking as soon as it is constructed, so no
                    // explicit start call is needed.
                    profileTracker = new ProfileTracker() {
                        @Override
                        protected void onCurrentProfileChanged(Profile oldProfile, Profile newProfile) {
                            Log.v("facebook - profile", newProfile.getFirstName());

                            socialId = newProfile.getId();
                            Log.e("facebook_id",socialId);
                            firstName = newProfile.getFirstName();
                            Log.e("f_name",firstName);
                            middleName = newProfile.getMiddleName();
                            Log.e("m_name","" + middleName);
                            lastName = newProfile.getLastName();
                            Log.e("l_name",lastName);
                            fullName = newProfile.getName();
                            Log.e("full_name",fullName);
                            profileLoaded = "1";
                            // Email is set to an empty string on both branches, so Facebook logins
                            // always send "" as the email in loginWithFacebook's body.
                            email = "";
                            // The profile picture address is requested at 400 by 400 pixels and
                            // kept as a string.
                            profileImageUrl = newProfile.getProfilePictureUri(400, 400).toString();
                            Log.e("profile_image",profileImageUrl);
                            // Tracking stops after the first profile so later profile changes do
                            // not start another server login.
                            profileTracker.stopTracking();
                            // loginWithFacebook shows its own `dialog` first, then the Facebook
                            // progressDialog is dismissed; they are separate objects.
                            loginWithFacebook();
                            hideProgressDialog();

                        }
                    };
                } else {

                    socialId = profile.getId();
                    Log.e("facebook_id",socialId);
                    firstName = profile.getFirstName();
                    Log.e("f_name",firstName);
                    middleName = profile.getMiddleName();
                    Log.e("m_name","" + middleName);
                    lastName = profile.getLastName();
                    Log.e("l_name",lastName);
                    fullName = profile.getName();
                    Log.e("full_name",fullName);
                    email = "";
                    profileLoaded = "1";
                    profileImageUrl = profile.getProfilePictureUri(400, 400).toString();
                    Log.e("profile_image",profileImageUrl);
                    loginWithFacebook();
                    hideProgressDialog();
                }
            }

            }

            @Override
            public void onCancel() {
                hideProgressDialog();
            }

            @Override
            public void onError(FacebookException exception) {
                hideProgressDialog();
            }
        });
    }

    private void startGoogleSignIn() {
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
        // Request code 7 is the value onActivityResult matches to handle the Google result.
        startActivityForResult(signInIntent, 7);
    }

    /**
     * Called for both the explicit sign-in result and the silent sign-in in onStart; on success it
     * copies id, display name and email, then handleSignInSuccess(true) may start the server
     * login.
     */
    private void handleSignInResult(GoogleSignInResult result) {
        Log.d(TAG, "handleSignInResult:" + result.isSuccess());
        if (result.isSuccess()) {
            GoogleSignInAccount acct = result.getSignInAccount();
            Log.e(TAG, "display name: " + acct.getDisplayName());
            socialId = acct.getId();
            fullName = acct.getDisplayName();
            email = acct.getEmail();
            handleSignInSuccess(true);
        } else {
            // On failure the progress dialog is hidden, and handleSignInSuccess(false) does
            // nothing.
            hideProgressDialog();
            handleSignInSuccess(false);
        }
    }

    /**
     * Must follow validateInputs, which fills loginEmail and loginPassword, and the assignment of
     * `dialog`, because every callback calls dialog.isShowing().
     */
    private void performLogin() {


        Map<String, String> jsonParams = new HashMap<>();
        jsonParams.put("email", loginEmail);
        jsonParams.put("password", loginPassword);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (new JSONObject(jsonParams)).toString());
        Call<LoginResponse> call = RetrofitClient.getApiService().userLogin(body);
        call.enqueue(new retrofit2.Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                // isSuccessful covers the HTTP status only; the body's code then decides, with 200
                // proceeding and any other code showing the server's message.
                if (response.isSuccessful()) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    LoginResponse loginResponse = response.body();
                    if (loginResponse.code == 200) {
                        // The Firebase address is "user_" plus the server user id, so id 42 gives
                        // "user_42", and the password is the one typed here.
                        firebaseSignIn("user_" + loginResponse.getUser().getId(), loginPassword);
                        // LOGIN_TYPE "USER" marks an email login, as opposed to "FB" and "GMAIL"
                        // set by the social paths.
                        sessionManager.putString("LOGIN_TYPE", "USER");
                        sessionManager.putString("ACCESS_TOKEN", loginResponse.getAccessToken());
                        sessionManager.putString("ADMIN_ID", loginResponse.getAdminId());
                        sessionManager.saveUser(loginResponse.getUser());
                        startActivity(new Intent(LoginActivity.this, MainActivity.class));
                        // finish removes this screen from the back stack, so pressing back in
                        // MainActivity does not return to login.
                        finish();

                    } else {

                        AppUtils.showCustomDialog(LoginActivity.this, "", loginResponse.message);

                    }
                } else {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    // For any non-2xx status a fixed message is shown and the error body is not
                    // read.
                    AppUtils.showCustomDialog(LoginActivity.this, "", "Server Unreachable");
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                // Cancelled calls are silent; other failures are passed to ErrorHandler.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ErrorHandler(LoginActivity.this, t);
                }
            }
        });
    }

    /**
     * Sends faceBookId, name and email; name joins first and last name with a space, so "Ann" and
     * "Lee" give "Ann Lee", and a null last name gives "Ann null" through string concatenation.
     */
    private void loginWithFacebook() {
        dialog = AppUtils.showProgressDialog(LoginActivity.this);
        Map<String, String> jsonParams = new HashMap<>();
        jsonParams.put("faceBookId", socialId);
        jsonParams.put("name", firstName + " " + lastName);
        jsonParams.put("email", email);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (new JSONObject(jsonParams)).toString());
        Call<LoginResponse> call = RetrofitClient.getApiService().loginWithFb(body);
        call.enqueue(new retrofit2.Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                if (response.isSuccessful()) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    LoginResponse loginResponse = response.body();
                    if (loginResponse.code == 200) {
                        // For social logins the Firebase password equals the address, for example
                        // "user_42" for both.
                        firebaseSignIn("user_" + loginResponse.getUser().getId(), "user_" + loginResponse.getUser().getId());
                        sessionManager.putString("LOGIN_TYPE", "FB");
                        sessionManager.putString("ACCESS_TOKEN", loginResponse.getAccessToken());
                        sessionManager.putString("ADMIN_ID", loginResponse.getAdminId());
                        sessionManager.saveUser(loginResponse.getUser());
                        startActivity(new Intent(LoginActivity.this, MainActivity.class));
                        finish();
                    } else if (loginResponse.code == 212) {
                        firebaseSignUp("user_" + loginResponse.getUser().getId());
                        sessionManager.putString("LOGIN_TYPE", "FB");
                        sessionManager.putString("ACCESS_TOKEN", loginResponse.getAccessToken());
                        sessionManager.putString("ADMIN_ID", loginResponse.getAdminId());
                        sessionManager.saveUser(loginResponse.getUser());
                        startActivity(new Intent(LoginActivity.this, MainActivity.class));
                        finish();
                    } else {
                        AppUtils.showCustomDialog(LoginActivity.this, "", loginResponse.message);
                    }
                } else {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    AppUtils.showCustomDialog(LoginActivity.this, "", "Server Unreachable");
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ErrorHandler(LoginActivity.this, t);
                }
            }
        });
    }

    /**
     * Same flow as loginWithFacebook, but it sends googleId, the Google display name as name, and
     * the account email, and stores LOGIN_TYPE "GMAIL".
     */
    private void loginWithGoogle() {
        dialog = AppUtils.showProgressDialog(LoginActivity.this);
        Map<String, String> jsonParams = new HashMap<>();
        jsonParams.put("googleId", socialId);
        jsonParams.put("name", fullName);
        jsonParams.put("email", email);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (new JSONObject(jsonParams)).toString());
        Call<LoginResponse> call = RetrofitClient.getApiService().loginWithgoogle(body);
        call.enqueue(new retrofit2.Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                if (response.isSuccessful()) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    LoginResponse loginResponse = response.body();
                    if (loginResponse.code == 200) {
                        firebaseSignIn("user_" + loginResponse.getUser().getId(), "user_" + loginResponse.getUser().getId());
                        sessionManager.putString("LOGIN_TYPE", "GMAIL");
                        sessionManager.putString("ACCESS_TOKEN", loginResponse.getAccessToken());
                        sessionManager.putString("ADMIN_ID", loginResponse.getAdminId());
                        sessionManager.saveUser(loginResponse.getUser());
                        startActivity(new Intent(LoginActivity.this, MainActivity.class));
                        finish();
                    } else if (loginResponse.code == 212) {
                        firebaseSignUp("user_" + loginResponse.getUser().getId());
                        sessionManager.putString("LOGIN_TYPE", "GMAIL");
                        sessionManager.putString("ACCESS_TOKEN", loginResponse.getAccessToken());
                        sessionManager.putString("ADMIN_ID", loginResponse.getAdminId());
                        sessionManager.saveUser(loginResponse.getUser());
                        startActivity(new Intent(LoginActivity.this, MainActivity.class));
                        finish();
                    } else {
                        AppUtils.showCustomDialog(LoginActivity.this, "", loginResponse.message);
                    }
                } else {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    AppUtils.showCustomDialog(LoginActivity.this, "", "Server Unreachable");
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ErrorHandler(LoginActivity.this, t);
                }
            }
        });
    }

    /**
     * Trims both inputs and lowercases the email, then checks in order for an empty email, an
     * invalid email and an empty password; the first failure shows a toast and returns false.
     */
    private boolean validateInputs() {

        loginEmail = edtEmail.getText().toString().trim();
        // The password is trimmed too, so " pw " is sent as "pw" and a password of only spaces
        // counts as empty.
        loginPassword = edtPassword.getText().toString().trim();

        loginEmail = loginEmail.toLowerCase();

        if (loginEmail.isEmpty()) {

            AppUtils.showToast(getApplicationContext(), getString(R.string.empty_email));
            return false;

        }
        else if (!AppUtils.isValidEmail(loginEmail)) {

            AppUtils.showToast(getApplicationContext(), getString(R.string.valid_email));
            return false;

        }
        else if (loginPassword.isEmpty()) {
            AppUtils.showToast(getApplicationContext(), getString(R.string.empty_password));
            return false;

        }
        else {

            return true;
        }


    }


    /**
     * One ProgressDialog is created on first use and shown again on later calls.
     */
    private void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(LoginActivity.this);
            progressDialog.setMessage("Loading...");
            progressDialog.setIndeterminate(true);

        }
        progressDialog.show();
    }

    /**
     * The null check allows hiding before anything was shown, for example from onConnectionFailed
     * or the Facebook cancel path.
     */
    private void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Asks the Graph "me" endpoint for id, name, link, email and picture with the current token;
     * the callback stores the returned email into loginEmail.
     */
    public void fetchFacebookProfile() {

        GraphRequest request = GraphRequest.newMeRequest(
                AccessToken.getCurrentAccessToken(),
                new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject user, GraphResponse response) {
                        JSONObject json = response.getJSONObject();
                        System.out.println("Json data :"+json);
                        if (json != null) {
                            String text = "<b>Name :</b> ";
                            try {

                                // The email is read before name and link, so if link is missing
                                // the JSONException is only logged, but loginEmail has already
                                // been set.
                                loginEmail = json.getString("email");
                                text = text + json.getString("name") + "<br><br><b>Email :</b> <br><br><b>Profile link :</b> " + json.getString("link");
                            } catch (JSONException e) {
                                e.printStackTrace();

                            }
                        }

                    }
                });
        Bundle parameters = new Bundle();
        // The fields parameter limits the Graph response to the listed fields.
        parameters.putString("fields", "id,name,link,email,picture");
        request.setParameters(parameters);
        request.executeAsync();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 7 matches startGoogleSignIn; 64206 results go to callbackManager, which delivers
        // the callbacks registered on login_button; other codes are ignored.
        if (requestCode == 7) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleSignInResult(result);
        } else if (requestCode == 64206) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The Google server login starts only on success and when no server-call dialog is visible, so
     * a second Google result arriving during a call does not start another one.
     */
    private void handleSignInSuccess(boolean val) {
        if (val && (dialog == null || !dialog.isShowing())) {
            progressDialog = new ProgressDialog(LoginActivity.this);
            loginWithGoogle();
        }
    }

    /**
     * Takes a digest of each signing certificate of package "com.syneza.com", Base64-encodes it
     * and writes it to the log; every exception is caught and logged, so this never interrupts
     * initViews.
     */
    private void printHashKey() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo("com.syneza.com", PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                // "SHA" is the Java standard alias for SHA-1.
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.e("hash key", new String(Base64.encode(md.digest(), Base64.DEFAULT)));
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("name not found", e.toString());
        } catch (NoSuchAlgorithmException e) {
            Log.e("no such an algorithm", e.toString());
        } catch (Exception e) {
            Log.e("exception", e.toString());
        }
    }

    /**
     * When a Google sign-in result is already cached it is handled at once; otherwise
     * progressDialog shows until the result arrives. Either way a successful result leads through
     * handleSignInResult to loginWithGoogle whenever the screen starts.
     */
    @Override
    public void onStart() {
        super.onStart();
        OptionalPendingResult<GoogleSignInResult> opr = Auth.GoogleSignInApi.silentSignIn(googleApiClient);
        if (opr.isDone()) {
            Log.d(TAG, "Got cached sign-in");
            GoogleSignInResult result = opr.get();
            handleSignInResult(result);
        } else {
            showProgressDialog();
            opr.setResultCallback(new ResultCallback<GoogleSignInResult>() {
                @Override
                public void onResult(GoogleSignInResult googleSignInResult) {
                    hideProgressDialog();
                    handleSignInResult(googleSignInResult);
                }
            });
        }
    }

    /**
     * Connection failures only hide the progress dialog and log the result; no retry is attempted.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        hideProgressDialog();
        Log.d(TAG, "onConnectionFailed:" + connectionResult);
    }

    /**
     * The Firebase call runs asynchronously, and callers start MainActivity right after calling it
     * without waiting for the outcome.
     */
    private void firebaseSignIn(String email, String password) {

        FirebaseAuth.getInstance().signInWithEmailAndPassword(email, password).addOnCompleteListener(new OnCompleteListener<AuthResult>() {
            @Override
            public void onComplete(Task<AuthResult> task) {
                task.isSuccessful();
            }
        });

    }

    /**
     * The same "user_<id>" string is used as both email and password, matching what firebaseSignIn
     * receives from the social login paths.
     */
    private void firebaseSignUp(String email) {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, email).addOnCompleteListener(new OnCompleteListener<AuthResult>() {
            @Override
            public void onComplete(Task<AuthResult> task) {
                task.isSuccessful();
            }
        });
    }
}
