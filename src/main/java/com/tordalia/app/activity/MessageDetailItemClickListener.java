package com.tordalia.app.activity;

import android.view.View;
import android.widget.AdapterView;

import com.tordalia.app.bean.MessageAEvent;
import com.tordalia.app.db.MessageInfo;

import org.json.JSONException;
import org.json.JSONObject;

import de.greenrobot.event.EventBus;

class MessageDetailItemClickListener implements AdapterView.OnItemClickListener {

    final MessageDetailActivity activity;

    MessageDetailItemClickListener(final MessageDetailActivity messageDetailActivity) {
        activity = messageDetailActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position < activity.messageAdapter.getCount()) {
            final MessageInfo message = activity.messageAdapter.getItems().get(position);
            String names = "";
            try {
                final JSONObject object = new JSONObject(message.msgBody);
                if (object.has("type")) {
                    object.getString("type");
                }
                if (object.has("objId")) {
                    object.getString("objId");
                }
                if (object.has("name")) {
                    names = object.getString("name");
                }
                if (object.has("lpno")) {
                    object.getString("lpno");
                }
                if (names != null) {
                    "".equals(names);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

            activity.messagePopupWindow(message);
            EventBus.getDefault().post(new MessageAEvent());
        }

    }

}
