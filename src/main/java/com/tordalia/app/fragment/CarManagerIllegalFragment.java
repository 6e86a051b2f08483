/*
 * Shows a CarManagerContainerFragment inside this fragment's own layout. newInstance stores
 * dealType in the arguments, and onAttach copies it into a field. onCreateView then inflates the
 * layout and adds the child fragment through the child fragment manager, so the arguments must be
 * set before the fragment is attached. The four network callbacks only forward to BaseFragment.
 */
package com.tordalia.app.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.apai.chewutong.R;
import com.tordalia.app.base.BaseFragment;
import com.tordalia.oxygen.net.NetMessageInfo;

public class CarManagerIllegalFragment extends BaseFragment {

    /**
     * Read from the arguments in onAttach and handed unchanged to the child container fragment.
     */
    private int dealType;

    private FragmentManager fragmentManager;
    private FragmentTransaction transaction;

    private void showContainerFragment() {
        fragmentManager = getChildFragmentManager();
        transaction = fragmentManager.beginTransaction();
        // Replace removes any fragment already in the container, so a recreated view still ends up
        // with exactly one child.
        CarManagerContainerFragment containerFragment = CarManagerContainerFragment.newInstance(dealType, false, 2);
        transaction.replace(R.id.car_manager_illegal_container, containerFragment);
        transaction.commit();
    }

    public static CarManagerIllegalFragment newInstance(int dealType) {
        CarManagerIllegalFragment carManagerIllegalFragment = new CarManagerIllegalFragment();
        Bundle argBundle = new Bundle();
        argBundle.putInt("dealType", dealType);
        carManagerIllegalFragment.setArguments(argBundle);
        return carManagerIllegalFragment;
    }

    @Override
    public void onAttach(Activity activity) {
        // getArguments() is null unless the instance came from newInstance or had arguments set,
        // and in that case this line throws.
        dealType = getArguments().getInt("dealType");
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_car_manage_illegal, null);
        showContainerFragment();
        return view;
    }
    
    @Override
    public void uiFinish(NetMessageInfo threadinfo) {
        super.uiFinish(threadinfo);
    }

    @Override
    public void uiError(NetMessageInfo threadinfo) {
        super.uiError(threadinfo);
    }

    @Override
    public void uiSuccess(NetMessageInfo threadinfo) {
        super.uiSuccess(threadinfo);
    }

    @Override
    public void uiFailure(NetMessageInfo threadinfo) {
        super.uiFailure(threadinfo);
    }


}
