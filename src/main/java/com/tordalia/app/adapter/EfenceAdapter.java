/*
 * Lists electronic fences with an on/off toggle on each row and sends each change to the server. A
 * tap, through EfenceClickListener, stores the row in selectedIndex and calls toggleFence, which
 * posts under the thread name "activeEfence" or "deactiveEfence". The NetWorkHelp callbacks then
 * show errors and dismiss the progress HUD. On success they write the new status into the fence at
 * selectedIndex and redraw the list.
 */
package com.tordalia.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.apai.chewutong.R;
import com.tordalia.app.application.MyApplication;
import com.tordalia.app.bean.EFenceListBean;
import com.tordalia.app.bean.OFBaseBean;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.oxygen.net.NetMessageInfo;
import com.tordalia.oxygen.net.NetWorkHelp;
import com.tordalia.oxygen.net.NetWorkHelpInterf;

import java.util.List;

public class EfenceAdapter extends BaseAdapter implements NetWorkHelpInterf{

	List<EFenceListBean.EfenceBean> fences;

	private LayoutInflater inflater;
	private Context context;
	public NetWorkHelp netHelper;
	/**
	 * Row whose toggle request is in progress. uiSuccess updates the fence at this index, so it
	 * must be set before toggleFence is called.
	 */
	int selectedIndex;
	public EfenceAdapter(Context context){
		inflater = LayoutInflater.from(context);
		this.context = context;
		netHelper = new NetWorkHelp(context, this);
	}

	private void bindView(View v, final int position){
		EfenceHolder holder = (EfenceHolder)v.getTag();
		if(fences.get(position).efenceStatus==1){//1表示电子围栏已开启
			holder.statusView.setBackgroundResource(R.drawable.toggle_on);
			// checked records the state just drawn, and the click listener requests the opposite
			// of it.
			holder.checked = true;
		}
		else{
			holder.statusView.setBackgroundResource(R.drawable.toggle_off);
			holder.checked = false;
		}
		holder.nameView.setText(fences.get(position).efenceName);		
		// A new listener is attached on every bind because a recycled view may now show a
		// different position.
		holder.statusView.setOnClickListener(new EfenceClickListener(this,position,holder));
	}
	
	public void toggleFence(String fenceId, boolean newStatus){
		if(newStatus)
			netHelper.showProgressHUD(null, "activeEfence");
		else
			netHelper.showProgressHUD(null, "deactiveEfence");

		String params = PackagePostData.fenceActive(fenceId, newStatus);
		// The same thread name labels the HUD and the post, and uiSuccess compares it to tell an
		// activation from a deactivation.
		if(newStatus){
			netHelper.netPost("activeEfence", MyApplication.saasApiUrl, params, OFBaseBean.class);
		}
		else{
			netHelper.netPost("deactiveEfence", MyApplication.saasApiUrl, params, OFBaseBean.class);
		}
	}

	public void setFences(List<EFenceListBean.EfenceBean> fences){
		this.fences = fences;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list, as before setFences is first called, counts as empty.
		return fences!=null?fences.size():0;
	}

	@Override
	public Object getItem(int position) {
		return fences!=null&&position>-1?fences.get(position):null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {
		if(v==null){
			v = inflater.inflate(R.layout.item_efence_list, null);
			EfenceHolder holder = new EfenceHolder(this);
			holder.nameView = (TextView)v.findViewById(R.id.item_efence_name);
			holder.statusView = (ImageView)v.findViewById(R.id.item_efence_status);
			v.setTag(holder);
		}
		bindView(v, position);
		return v;
	}

	@Override
	public void interruptNet(String threadName) {
	}

	@Override
	public void uiError(NetMessageInfo message) {
		// The response is cast to OFBaseBean, the class passed to netPost, so its resultNote can
		// be shown.
		if(message.responsebean!=null)
			Toast.makeText(context, ((OFBaseBean)message.responsebean).resultNote, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void uiFailure(NetMessageInfo message) {
		Toast.makeText(context, message.errorsId, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void uiFinish(NetMessageInfo message) {
		netHelper.dismissHud();
	}

	@Override
	public void uiSuccess(NetMessageInfo message) {
		// Any thread name other than "activeEfence" is treated as a deactivation and sets the
		// status to 0.
		if(message.threadName.equals("activeEfence"))
			fences.get(selectedIndex).efenceStatus = 1;
		else
			fences.get(selectedIndex).efenceStatus = 0;
		notifyDataSetChanged();
	}

}
