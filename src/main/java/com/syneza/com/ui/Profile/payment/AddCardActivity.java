/*
 * Collects a payment card's holder name, number, expiry month and year, and CVV, then posts them
 * as JSON to the addCard endpoint. initViews fills the expiry spinners with twelve zero-padded
 * months and twenty years starting at the current one, and keeps expMonth and expYear in step with
 * the selections. The save icon is active only while the CVV field holds exactly three characters.
 * A tap on it then runs validateInputs, which copies the trimmed text into the fields that
 * submitCard reads. A 200 reply closes the screen; other replies or failures leave it open with a
 * dialog or the error handler.
 */
package com.syneza.com.ui.Profile.payment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syneza.com.R;
import com.syneza.com.base.PermissionActivity;
import com.syneza.com.data.api.ApiResponse;
import com.syneza.com.data.api.ErrorHandler;
import com.syneza.com.data.api.RetrofitClient;
import com.syneza.com.utils.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class AddCardActivity extends PermissionActivity {

    @BindView(R.id.edtName)
    EditText edtName;
    @BindView(R.id.edtcardno)
    EditText edtcardno;
    @BindView(R.id.edtCvv)
    EditText edtCvv;
    @BindView(R.id.spnmonth)
    Spinner spnmonth;
    @BindView(R.id.spnyear)
    Spinner spnyear;
    @BindView(R.id.imageViewleft1)
    ImageView imageViewleft1;
    @BindView(R.id.textView_hometitle)
    TextView textView_hometitle;
    /**
     * expMonth starts at "01" and expYear at the current year until a spinner reports a selection;
     * both are parsed to integers on submit.
     */
    String expMonth = "01", expYear, cardNumber, cardName, cvv;
    /**
     * Sized to 20 and filled in initViews, where index 0 is the current year.
     */
    String[] years;
    String[] months = {"01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12"};
    /**
     * cvvComplete is 1 only while the CVV text is exactly three characters long.
     * selectedMonthIndex stores a month number from 1 to 12, while selectedYearIndex stores a
     * position in years.
     */
    int currentYear, selectedMonthIndex = 0, selectedYearIndex = 0, cvvComplete = 0;

    private Dialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_card);
        ButterKnife.bind(this);
        initViews();
    }

    public void initViews() {
        textView_hometitle.setText(getString(R.string.add_new_card));
        imageViewleft1.setVisibility(View.VISIBLE);
        imageViewleft1.setImageResource(R.drawable.ic_hide_save);
        years = new String[20];
        // The save icon only becomes active once a three-digit CVV is entered
        edtCvv.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the length is tested here; validateInputs checks the same length again
                // before submitting.
                if (s.length() == 3) {
                    imageViewleft1.setImageResource(R.drawable.ic_show_save);
                    cvvComplete = 1;
                } else {
                    imageViewleft1.setImageResource(R.drawable.ic_hide_save);
                    cvvComplete = 0;
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so it is also the index into months: March gives 2, which
        // selects "03".
        int currentMonth = calendar.get(Calendar.MONTH);
        currentYear = calendar.get(Calendar.YEAR);
        expYear = String.valueOf(currentYear);
        // Entry i is the current year plus i, so index 19 is nineteen years ahead and no past year
        // can be chosen.
        for (int i = 0; i < 20; i++) {
            int year = currentYear + i;
            years[i] = String.valueOf(year);
        }
        ArrayAdapter yearsadapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, years);
        yearsadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spnyear.setAdapter(yearsadapter);
        spnyear.setSelection(0);

        ArrayAdapter monthsadapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, months);
        monthsadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spnmonth.setAdapter(monthsadapter);
        spnmonth.setSelection(currentMonth);
        // Returning false lets the spinner still handle the touch and open its drop-down once the
        // keyboard is hidden.
        spnmonth.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                AppUtils.hideKeyboard(AddCardActivity.this);
                return false;
            }
        });
        spnyear.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                AppUtils.hideKeyboard(AddCardActivity.this);
                return false;
            }
        });
        spnmonth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                AppUtils.hideKeyboard(AddCardActivity.this);
                // Stored without padding, so position 2 gives "3"; Integer.valueOf later reads "3"
                // and "03" the same.
                expMonth = String.valueOf(position + 1);
                selectedMonthIndex = position + 1;

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                AppUtils.hideKeyboard(AddCardActivity.this);
                // Falls back to the last month number that was recorded.
                expMonth = String.valueOf(selectedMonthIndex);
            }
        });
        spnyear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                AppUtils.hideKeyboard(AddCardActivity.this);
                // The position indexes years directly, so position 0 is the current year.
                expYear = years[position];
                selectedYearIndex = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                AppUtils.hideKeyboard(AddCardActivity.this);
                expYear = years[selectedYearIndex];
            }
        });
    }

    @OnClick({R.id.imageViewleft1, R.id.back_img})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.imageViewleft1:
                // A tap on the save icon does nothing until the CVV is three characters; after
                // that, inputs are validated before the progress dialog opens.
                if (cvvComplete == 1) {
                    if (validateInputs()) {
                        progressDialog = AppUtils.showProgressDialog(this);
                        submitCard();
                    }
                }

                break;
        }
    }

    /**
     * Must run after validateInputs, which sets cardName, cardNumber and cvv. The JSON body
     * carries name, cardNumber and cvv as strings and expMonth and expYear as numbers, so expMonth
     * "03" is sent as 3.
     */
    private void submitCard() {
        Map<String, Object> map = new HashMap<>();
        map.put("name", cardName);
        map.put("cardNumber", cardNumber);
        map.put("expMonth", Integer.valueOf(expMonth));
        map.put("expYear", Integer.valueOf(expYear));
        map.put("cvv", cvv);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject(map).toString());
        RetrofitClient.getApiService()
                .addCard(getToken(), requestBody)
                .enqueue(new Callback<ApiResponse>() {
                    @Override
                    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                        if (response.isSuccessful()) {
                            if (progressDialog.isShowing())
                                progressDialog.dismiss();
                            ApiResponse data = response.body();
                            // Only a 200 code in the body closes the screen; otherwise the server
                            // message is shown and the form stays filled for another try.
                            if (data.code == 200) {
                                finish();
                            } else {
                                AppUtils.showCustomDialog(AddCardActivity.this, "", data.message);
                            }
                        } else {
                            if (progressDialog.isShowing())
                                progressDialog.dismiss();
                            ApiResponse data = response.body();
                            AppUtils.showCustomDialog(AddCardActivity.this, "", "Server Unreachable");
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse> call, Throwable t) {
                        if (progressDialog.isShowing())
                            progressDialog.dismiss();
                        if (!call.isCanceled()) {
                            t.printStackTrace();
                            new ErrorHandler(AddCardActivity.this, t);
                        }
                    }
                });
    }

    /**
     * Checks in a fixed order and stops at the first problem, showing one toast: empty name, empty
     * card number, card number not 16 characters, empty CVV, then CVV not 3 characters. Trimming
     * removes only outer spaces, so "1234 5678 9012 3456" counts as 19 characters and fails the
     * length check.
     */
    private boolean validateInputs() {
        boolean verifyFlag = false;
        cardName = edtName.getText().toString().trim();
        cardNumber = edtcardno.getText().toString().trim();
        cvv = edtCvv.getText().toString().trim();
        if (cardName.isEmpty()) {
            AppUtils.showToast(getApplicationContext(), getString(R.string.empty_name));
        } else {
            if (cardNumber.isEmpty()) {
                AppUtils.showToast(getApplicationContext(), getString(R.string.empty_cardnumber));
            } else {
                if (cardNumber.length() != 16) {
                    AppUtils.showToast(getApplicationContext(), getString(R.string.valid_cardnumber));
                } else {
                    if (cvv.isEmpty()) {
                        AppUtils.showToast(getApplicationContext(), getString(R.string.empty_cvv));
                    } else if (cvv.length() != 3) {
                        AppUtils.showToast(getApplicationContext(), getString(R.string.valid_cvv));
                    } else {
                        return true;
                    }
                }
            }
        }
        return verifyFlag;
    }

}
