/*
 * Shows the message center as the view of the messages presenter. onCreate sets a back-navigating
 * toolbar, finds the list and the empty note, and gives the list a vertical layout. The presenter
 * then calls displayMessages or showEmpty, which switch which of the two views is visible, or
 * failWithMessage, which shows a toast. Each displayMessages call builds a new adapter over the
 * given list and formats dates with the format the presenter passes in.
 */
package com.dradatix.tidy.presentation.messages;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dradatix.tidy.R;
import com.dradatix.tidy.ioc.components.ActivityComponent;
import com.dradatix.tidy.presentation.MvpActivity;

import java.text.DateFormat;
import java.util.List;

/**
 * Message center: the user's messages, newest first, or a note when there are none.
 */
public class MessagesActivity extends MvpActivity<MessagesContract.Presenter, MessagesContract.View> implements MessagesContract.View {

    /**
     * At most one of these two is visible once the presenter has answered; before that, both keep
     * their layout visibility.
     */
    private RecyclerView mMessagesList;
    private TextView mEmptyView;

    /**
     * Opens the screen with no extras, because the presenter loads everything itself on resume.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, MessagesActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNavigationMode(NavigationMode.BACK);
        setTitleText("Messages");
        // Both ids must exist in R.layout.activity_messages; otherwise findViewById returns null
        // and the later visibility calls throw.
        mEmptyView = (TextView) findViewById(R.id.messages_empty);
        mMessagesList = (RecyclerView) findViewById(R.id.messages_list);
        // LinearLayoutManager lays items out vertically by default.
        mMessagesList.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void displayMessages(List<MessagesResponse.Message> messages, DateFormat dateFormat) {
        mEmptyView.setVisibility(android.view.View.GONE);
        mMessagesList.setVisibility(android.view.View.VISIBLE);
        // The presenter reloads on every onResume, so the adapter is replaced each time and the
        // whole list is redrawn.
        mMessagesList.setAdapter(new MessageAdapter(messages, dateFormat));
    }

    @Override
    public void showEmpty() {
        // The old adapter stays attached but hidden until the next displayMessages call replaces
        // it.
        mMessagesList.setVisibility(android.view.View.GONE);
        mEmptyView.setVisibility(android.view.View.VISIBLE);
    }

    @Override
    public void failWithMessage(String message) {
        // The exception text is shown unchanged.
        showToast(message);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_messages;
    }

    @Override
    protected boolean hasToolbar() {
        return true;
    }

    @Override
    protected boolean hasNavigationDrawer() {
        return false;
    }

    @Override
    protected boolean hasNotificationButton() {
        return false;
    }

    @Override
    public String getScreenName() {
        return null;
    }

    @Override
    public boolean trackScreen() {
        return false;
    }

    @Override
    protected void injectUsing(ActivityComponent component) {
        // Hands this concrete type to the activity component so that its injected members,
        // including the presenter, are filled.
        component.inject(this);
    }

    /**
     * Binds the list it was given, not a copy, so later changes to that list show only when the
     * adapter is notified.
     */
    private static class MessageAdapter extends RecyclerView.Adapter<MessageHolder> {
        private final List<MessagesResponse.Message> mMessages;
        private final DateFormat mDateFormat;

        MessageAdapter(List<MessagesResponse.Message> messages, DateFormat dateFormat) {
            mMessages = messages;
            mDateFormat = dateFormat;
        }

        @Override
        public MessageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches each item view itself.
            return new MessageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_message, parent, false));
        }

        @Override
        public void onBindViewHolder(MessageHolder holder, int position) {
            MessagesResponse.Message message = mMessages.get(position);
            holder.mTitle.setText(message.title);
            holder.mBody.setText(message.body);
            // A message without a creation time shows an empty date instead of passing null to
            // format.
            holder.mDate.setText(message.created != null ? mDateFormat.format(message.created) : "");
        }

        @Override
        public int getItemCount() {
            return mMessages.size();
        }
    }

    /**
     * Looks up the three text views once per item view, so binding does not repeat findViewById.
     */
    private static class MessageHolder extends RecyclerView.ViewHolder {
        final TextView mTitle;
        final TextView mBody;
        final TextView mDate;

        MessageHolder(android.view.View itemView) {
            super(itemView);
            mTitle = (TextView) itemView.findViewById(R.id.txt_title);
            mBody = (TextView) itemView.findViewById(R.id.txt_body);
            mDate = (TextView) itemView.findViewById(R.id.txt_date);
        }
    }
}
