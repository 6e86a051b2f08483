/*
 * Lets the user pick a vehicle from a matched list and bind it to the current driver. Tapping an
 * item opens a confirm dialog naming the vehicle, whose positive listener gets this fragment and
 * the chosen match. bindVehicle records the values and posts "bindDriverVehicle". When that
 * request succeeds, the fragment posts ChangeStatusAEvent(1), saves the binding to UserPrefs and
 * finishes the activity. Any other successful response is read as a MatchVehicleBean, and its
 * vehicle list is handed to onListLoaded.
 */
package com.tordalia.app.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.apai.chewutong.R;
import com.tordalia.app.base.BaseVehicleFragment;
import com.tordalia.app.bean.ChangeStatusAEvent;
import com.tordalia.app.bean.MatchVehicleBean;
import com.tordalia.app.bean.MatchVehicleBean.MatchVehicle;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.prefs.UserPrefs;
import com.tordalia.app.util.DateUtils;
import com.tordalia.oxygen.net.NetMessageInfo;
import com.tordalia.oxygen.widget.MessageDialog;

import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * 选择绑定车牌的基类
 */
public class BaseBindFragment extends BaseVehicleFragment {

    /**
     * This and the next three public fields are set in bindVehicle and saved to UserPrefs under
     * their own names once the bind succeeds.
     */
    public String bindObjId;

    public String bindLpno;

    public String bindTime;

    /**
     * Replaced with a new dialog on each item click.
     */
    MessageDialog dialog;
    public String bindIdName;

    void bindVehicle(String objId, String lpno, String idName) {
        showProgressHud(R.string.get_vehicle_match, "bindDriverVehicle");
        bindObjId = objId;
        bindLpno = lpno;
        bindIdName = idName;
        // The time is built to the minute from the current date parts, and the same string is both
        // sent in the request and saved on success, so the two match.
        bindTime = DateUtils.formatDateTime(DateUtils.getCurrentYear(), DateUtils.getCurrentMonth(), DateUtils.getCurrentDay(), DateUtils.getCurrentHour(),
                DateUtils.getCurrentMinute());
        postRequest("bindDriverVehicle", PackagePostData.bindDriverVehicle(objId, lpno, bindTime), MatchVehicleBean.class);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final MatchVehicle match = (MatchVehicle) parent.getAdapter().getItem(position);
        String format = getResources().getString(R.string.note_match_vehicle);
        String idName = match.lpno;
        // The dialog names the vehicle by idName when it is non-null and non-empty, otherwise by
        // lpno; for example, an idName of "" with lpno "A1" shows "A1".
        if (match.idName != null && !"".equals(match.idName))
            idName = match.idName;
        format = String.format(format, idName);
        dialog = new MessageDialog(getActivity());
        dialog.setTitle(R.string.warn_title);
        dialog.setMessage(format);
        dialog.setPositiveListener(new BindConfirmClickListener(this, match));
        dialog.show();

    }

    @Override
    protected void reloadData() {
        super.reloadData();
        loadData();
    }

    @Override
    public void uiError(NetMessageInfo netMessageInfo) {
        super.uiError(netMessageInfo);
        // The HUD is dismissed on error, finish and failure alike, so it never outlives a request;
        // uiFailure does not call the base class.
        dismissHud();
    }

    @Override
    public void uiFinish(NetMessageInfo netMessageInfo) {
        super.uiFinish(netMessageInfo);
        dismissHud();
    }

    @Override
    public void uiFailure(NetMessageInfo netMessageInfo) {
        dismissHud();

    }

    @Override
    public void uiSuccess(NetMessageInfo netMessageInfo) {
        if ("bindDriverVehicle".equals(netMessageInfo.threadName)) {
            dismissHud();
            EventBus.getDefault().post(new ChangeStatusAEvent(1));
            // commit() writes the prefs synchronously, so they are saved before the activity
            // finishes on the next line.
            UserPrefs.getDefaultPrefs(getActivity()).edit().putString("bindObjId", bindObjId).putString("bindLpno", bindLpno).putString("bindTime", bindTime)
                    .putString("bindIdName", bindIdName).commit();
            getActivity().finish();

        } else {
            MatchVehicleBean bean = (MatchVehicleBean) netMessageInfo.responsebean;
            // Any response other than the bind is taken to be the matched-vehicle list.
            List<MatchVehicle> lpnoList = bean.detail.vehicleList;
            super.onListLoaded(netMessageInfo, lpnoList);
        }

    }

}
