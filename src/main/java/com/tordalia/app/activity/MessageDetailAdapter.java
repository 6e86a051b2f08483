/*
 * List adapter for the messages of one type. Each row shows a fixed warning title, the "msg" field
 * parsed from the message's JSON body, the local time, and a read or unread icon. Rows are reused
 * through a MessageDetailViewHolder stored as the view tag, so the view lookups run only when a
 * row is first inflated. The list is replaced as a whole by setItems, and getItems returns the
 * same list the activity's click listener indexes into.
 */
package com.tordalia.app.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.apai.chewutong.R;
import com.tordalia.app.db.MessageInfo;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

class MessageDetailAdapter extends BaseAdapter {
    final MessageDetailActivity activity;
    /**
     * Starts as an empty list, so getCount returns 0 before setItems is called.
     */
    ArrayList<MessageInfo> items = new ArrayList<MessageInfo>();
    LayoutInflater inflater;

    public ArrayList<MessageInfo> getItems() {
        return items;
    }

    public void setItems(final ArrayList<MessageInfo> items) {
        this.items = items;
    }

    public MessageDetailAdapter(final MessageDetailActivity messageDetailActivity, final Context context) {
        activity = messageDetailActivity;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position; rows have no stable ids.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MessageDetailViewHolder holder;
        if (convertView == null) {
            // The row is inflated with a null parent, so the layout parameters on the root of the
            // row's XML are not applied.
            convertView = inflater.inflate(R.layout.messageitem, null);

            holder = new MessageDetailViewHolder(this);
            holder.icon = (ImageView) convertView.findViewById(R.id.imageView1);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.detail = (TextView) convertView.findViewById(R.id.detail);
            holder.indicator = (ImageView) convertView.findViewById(R.id.imageindicator);
            holder.time = (TextView) convertView.findViewById(R.id.localtime);
            convertView.setTag(holder);
        } else {
            holder = (MessageDetailViewHolder) convertView.getTag();
        }
        final MessageInfo message = items.get(position);
        String msgBody = "";
        // A body that is not valid JSON, or has no "msg" field, is logged and leaves the detail
        // text empty.
        try {
            final JSONObject object = new JSONObject(message.msgBody);
            msgBody = object.getString("msg");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The indicator is hidden on every row, including reused ones.
        holder.indicator.setVisibility(View.INVISIBLE);
        holder.title.setText(activity.getResources().getString(R.string.message_warn));
        holder.detail.setText(msgBody);
        holder.time.setText(message.localTime);

        // An isRead of 0 shows the unread icon, and any other value shows the read icon.
        if (message.isRead == 0) {
            holder.icon.setBackgroundResource(R.drawable.message_unread);
        } else {
            holder.icon.setBackgroundResource(R.drawable.message_read);
        }
        return convertView;
    }

}
