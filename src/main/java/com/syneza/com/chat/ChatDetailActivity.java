/*
 * Shows one group chat channel and lets the user send text. onCreate finds the channel from the
 * "channelUrl" extra, titles the screen from "channelName" and hands the channel's messages to
 * MessageAdapter. A send replaces the adapter's list with a fresh getMessages result, redraws and
 * scrolls to the end. MessageAdapter shows file messages as tappable images that open
 * PhotoViewerActivity and all others as text, each with a formatted time.
 */
package com.syneza.com.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sendbird.android.BaseMessage;
import com.sendbird.android.FileMessage;
import com.sendbird.android.GroupChannel;
import com.sendbird.android.UserMessage;
import com.syneza.com.R;
import com.syneza.com.base.PermissionActivity;
import com.syneza.com.utils.chat.ChatImageLoader;
import com.syneza.com.utils.chat.ChatTimeFormatter;
import com.syneza.com.utils.chat.PhotoViewerActivity;

import java.util.List;

public class ChatDetailActivity extends PermissionActivity {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.edt_message)
    EditText edt_message;
    @BindView(R.id.textView_hometitle)
    TextView textView_hometitle;

    /**
     * Set once in onCreate; every send and every list refresh goes through it.
     */
    private GroupChannel channel;
    private MessageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_detail);
        ButterKnife.bind(this);
        // The caller must put the channel URL in the "channelUrl" extra; it is passed straight to
        // GroupChannel.getChannel.
        channel = GroupChannel.getChannel(getIntent().getStringExtra("channelUrl"));
        textView_hometitle.setText(getIntent().getStringExtra("channelName"));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter holds the list reference returned here until a send replaces it.
        adapter = new MessageAdapter(this, channel.getMessages());
        mRecyclerView.setAdapter(adapter);
    }

    @OnClick({R.id.back_img, R.id.img_send})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.img_send:
                // Trimming treats whitespace-only input as empty, so nothing is sent. The trimmed
                // form is what goes out, for example "  hi " sends "hi".
                String message = edt_message.getText().toString().trim();
                if (!message.isEmpty()) {
                    channel.sendUserMessage(message);
                    edt_message.setText("");
                    // The whole list object is swapped, so a full notifyDataSetChanged is used
                    // rather than an item-range notification.
                    adapter.messages = channel.getMessages();
                    adapter.notifyDataSetChanged();
                    // The last index is getItemCount() - 1, which brings the item at the end of
                    // the list into view.
                    mRecyclerView.scrollToPosition(adapter.getItemCount() - 1);
                }
                break;
        }
    }

    /**
     * Static, so it keeps no hidden reference to the activity beyond the context passed in.
     * messages is package-private so the activity can swap the list in directly.
     */
    static class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MessageViewHolder> {

        private Context context;
        List<BaseMessage> messages;

        MessageAdapter(Context context, List<BaseMessage> messages) {
            this.context = context;
            this.messages = messages;
        }

        @Override
        public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates with the parent's context rather than the stored one.
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.chat_message_list, parent, false);
            return new MessageViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MessageViewHolder holder, int position) {
            BaseMessage message = messages.get(position);
            holder.txt_time.setText(ChatTimeFormatter.formatChatTime(message.getCreatedAt()));
            // Each branch sets both views' visibility and the image click listener, because
            // holders are recycled. A text row reusing an image row's holder would otherwise keep
            // the image and its listener.
            if (message instanceof FileMessage) {
                // final so the anonymous click listener can capture it.
                final FileMessage fileMessage = (FileMessage) message;
                holder.txt_message.setVisibility(View.GONE);
                holder.img_message.setVisibility(View.VISIBLE);
                ChatImageLoader.loadImage(context, fileMessage.getUrl(), holder.img_message, null);
                holder.img_message.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The viewer gets the file's url and type as extras and is started from
                        // the stored context.
                        Intent intent = new Intent(context, PhotoViewerActivity.class);
                        intent.putExtra("url", fileMessage.getUrl());
                        intent.putExtra("type", fileMessage.getType());
                        context.startActivity(intent);
                    }
                });
            } else {
                holder.img_message.setVisibility(View.GONE);
                holder.img_message.setOnClickListener(null);
                holder.txt_message.setVisibility(View.VISIBLE);
                // Any message that is not a FileMessage is cast to UserMessage here.
                holder.txt_message.setText(((UserMessage) message).getMessage());
            }
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }

        /**
         * Uses findViewById in the constructor, so lookups happen once per holder rather than on
         * every bind.
         */
        static class MessageViewHolder extends RecyclerView.ViewHolder {

            TextView txt_message, txt_time;
            ImageView img_message;

            MessageViewHolder(View itemView) {
                super(itemView);
                txt_message = (TextView) itemView.findViewById(R.id.txt_message);
                txt_time = (TextView) itemView.findViewById(R.id.txt_time);
                img_message = (ImageView) itemView.findViewById(R.id.img_message);
            }
        }
    }
}
