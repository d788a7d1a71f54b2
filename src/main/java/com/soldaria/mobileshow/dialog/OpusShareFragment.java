/*
 * Dialog fragment showing a grid of share targets and, in the default mode, three action buttons.
 * Arguments carry the mode and an optional Opus; onCreate reads them before onCreateView builds
 * the views. When the host is an OpusDetailAct whose opus belongs to the signed-in user, the
 * manage layout replaces the share layout. Button clicks go to the host if it implements
 * OpusCallback; grid taps go to the listener, or to the host when no listener was set.
 */
package com.soldaria.mobileshow.dialog;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.soldaria.mobileshow.R;
import com.soldaria.mobileshow.SessionManager;
import com.soldaria.mobileshow.act.OpusDetailAct;
import com.soldaria.mobileshow.bean.Opus;
import com.soldaria.mobileshow.utils.OpusCallback;
import com.soldaria.mobileshow.utils.ShareHelper;

public class OpusShareFragment extends DialogFragment implements OnClickListener, OnItemClickListener{

	private GridView gridView;
    /**
     * Mode from the arguments; ShareHelper.MODE_DEFAULT wires the three buttons, any other value
     * hides them.
     */
    private int type;
    Opus opus;

    private LinearLayout manageLayout;
    private LinearLayout shareLayout;
    private Button firstButton;
    private Button secondButton;
    private Button thirdButton;

	private String ownerId;

    /**
     * Held only in this field, not in the arguments, so it is present only when newInstance or
     * setListener set it.
     */
    public OpusCallback listener;

    /**
     * Stores the listener directly and the mode and Opus in the arguments bundle, so Opus must be
     * Serializable.
     */
    public static OpusShareFragment newInstance(int type, Opus opus, OpusCallback listener){
        OpusShareFragment shareFragment = new OpusShareFragment();
        shareFragment.setListener(listener);
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putSerializable("opus", opus);
        shareFragment.setArguments(bundle);
        return shareFragment;
    }

    /**
     * No Opus and no listener: opus reads back as null and grid taps go to the host activity.
     */
    public static OpusShareFragment newInstanceForType(int type){
        OpusShareFragment shareFragment = new OpusShareFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        shareFragment.setArguments(bundle);
        return shareFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View shareFragment = inflater.inflate(R.layout.share_grid_adapter, container, false);
        gridView  = (GridView) shareFragment.findViewById(R.id.gv_share);
        gridView.setAdapter(new ShareGridAdapter(this));
        gridView.setOnItemClickListener(this);
        manageLayout = (LinearLayout) shareFragment.findViewById(R.id.ll_manage);
        shareLayout = (LinearLayout) shareFragment.findViewById(R.id.ll_share);
        FragmentActivity fragmentAct = getActivity();
        // The owner check runs only on an OpusDetailAct with loaded detail; the owner sees manage
        // controls instead of share targets.
        if (fragmentAct instanceof OpusDetailAct) {
        	if (((OpusDetailAct)fragmentAct).opusDetail != null) {
        	 ownerId = ((OpusDetailAct)fragmentAct).opusDetail.userid;
        	if (ownerId.equals(SessionManager.getInstance(getActivity()).getUid())) {
        		 manageLayout.setVisibility(View.VISIBLE);
                 shareLayout.setVisibility(View.GONE);
			}
	        }
        }

        firstButton = (Button) shareFragment.findViewById(R.id.share);
        secondButton = (Button) shareFragment.findViewById(R.id.report);
        thirdButton = (Button) shareFragment.findViewById(R.id.delete);

        // Relies on type being set in onCreate, which the fragment lifecycle runs before
        // onCreateView.
        if (type == ShareHelper.MODE_DEFAULT) {
            firstButton.setOnClickListener(this);
            secondButton.setOnClickListener(this);
            thirdButton.setOnClickListener(this);
        } else {
            firstButton.setVisibility(View.GONE);
            secondButton.setVisibility(View.GONE);
            thirdButton.setVisibility(View.GONE);
        }

        return shareFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both factories set arguments; creating the fragment any other way leaves getArguments()
        // null here.
        type = getArguments().getInt("type");
        opus = (Opus) getArguments().getSerializable("opus");
        setStyle(1, android.R.style.Theme_Holo_Light_Dialog);
    }

    public void setListener(OpusCallback listener) {
        this.listener = listener;
    }

    /**
     * Passes the clicked button's view id to the host when it implements OpusCallback; otherwise
     * the click does nothing.
     */
    @Override
    public void onClick(View v) {
        FragmentActivity fragmentAct = getActivity();
        if (fragmentAct instanceof  OpusCallback) {
            OpusCallback opusCallback = (OpusCallback) fragmentAct;
            opusCallback.onOpusSelected(v.getId());
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        FragmentActivity fragmentAct = getActivity();
        if (listener != null) {
            listener.onOpusChanged(position, opus);
            listener.onOpusRemoved(position);
        } else {
            if (fragmentAct instanceof OpusCallback) {
                OpusCallback opusCallback = (OpusCallback) fragmentAct;
                opusCallback.onOpusRemoved(position);
                opusCallback.onOpusChanged(position, opus);
            }
        }
    }
}
