/*
 * Hosts a CarManagerContainerFragment as a child fragment in the car_manager_fault_container view.
 * newInstance stores dealType and onAttach reads it back. onCreateView inflates the layout and
 * commits a replace that builds the container for that dealType, with isHavedeal false and
 * detailType 2. The network callbacks only pass through to BaseFragment.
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

public class CarManagerFaultlFragment extends BaseFragment {

    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    private int dealType;
    /**
     * It uses the child fragment manager, so the container's lifecycle follows this fragment.
     */
    private void showContainer() {
        fragmentManager = getChildFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        // With false, the container shows its handled-count row and requests with flag "0", or ""
        // for the insurance kind. The value 2 is forwarded to the detail screens it opens.
        CarManagerContainerFragment fragment = CarManagerContainerFragment.newInstance(dealType, false, 2);
        // replace removes any fragment already in that view, so a recreated view does not stack a
        // second list.
        fragmentTransaction.replace(R.id.car_manager_fault_container, fragment);
        fragmentTransaction.commit();
    }
    public static CarManagerFaultlFragment newInstance(int dealType) {
        CarManagerFaultlFragment fragment = new CarManagerFaultlFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("dealType", dealType);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public void onAttach(Activity activity) {
        // dealType must be set here because onCreateView passes it straight to the container.
        dealType = getArguments().getInt("dealType");
        super.onAttach(activity);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_car_manage_fault, null);
        showContainer();
        return rootView;
    }
    @Override
    public void uiError(NetMessageInfo netMessageInfo) {
        super.uiError(netMessageInfo);
    }
    @Override
    public void uiFailure(NetMessageInfo netMessageInfo) {
        super.uiFailure(netMessageInfo);
    }
    @Override
    public void uiFinish(NetMessageInfo netMessageInfo) {
        super.uiFinish(netMessageInfo);
    }
    @Override
    public void uiSuccess(NetMessageInfo netMessageInfo) {
        super.uiSuccess(netMessageInfo);
    }
}
