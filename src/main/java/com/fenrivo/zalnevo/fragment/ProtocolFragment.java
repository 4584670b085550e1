/*
 * Shows the registration agreement page, setting its title and hiding the right title button. The
 * left title button triggers the host's back handling, so the fragment expects to sit in a
 * LoginActivity.
 */
package com.fenrivo.zalnevo.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.activity.LoginActivity;

public class ProtocolFragment extends Fragment implements View.OnClickListener{

	private TextView mTitleBarTitle;
	private Button mTitleBarLeftBtn;
	private Button mTitleBarRightBtn;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_register_protocol, null);
		initView(view);
		return view;
	}

	private void initView(View view) {
		mTitleBarTitle = (TextView) view.findViewById(R.id.title_bar_title);
		mTitleBarTitle.setText(R.string.register_protocol_title);
		mTitleBarLeftBtn = (Button) view.findViewById(R.id.title_bar_left_btn);
		mTitleBarLeftBtn.setOnClickListener(this);
		mTitleBarRightBtn = (Button) view.findViewById(R.id.title_bar_right_btn);
		mTitleBarRightBtn.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
			// The cast requires a LoginActivity host; any other activity here throws
			// ClassCastException.
			case R.id.title_bar_left_btn:
				((LoginActivity)getActivity()).onBackPressed();
				break;
		}
	}

}
