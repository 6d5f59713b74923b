/*
 * Shows one stage image chosen by the index argument given to newInstance. Each time it resumes,
 * it posts a RefreshEvent with "home_stage_update" on the RxBus "refresh" tag. It registers with
 * RxBus when its view is created and unregisters in onDestroy.
 */
package com.mibelix.input.aiui.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hwangjr.rxbus.RxBus;
import com.mibelix.input.R;

import app.data.RefreshEvent;

public class StageFragment extends BaseFragment {
    int stageIndex;
    ImageView stageImage;

    private void initView(View view) {
        this.stageImage = view.findViewById(R.id.m_stage_iv);
        // getArguments is not null-checked, so the fragment must be created through newInstance or
        // otherwise given arguments. A bundle without "index" yields 0.
        this.stageIndex = getArguments().getInt("index");
        Log.d("StageFragment", "initView: " + this.stageIndex);
        // Indexes 0 to 4 map to images 01 to 05, so index 2 shows img_home_stage_03. Any other
        // value leaves whatever image the layout declares.
        switch (this.stageIndex) {
            case 0:
                this.stageImage.setImageResource(R.mipmap.img_home_stage_01);
                break;
            case 1:
                this.stageImage.setImageResource(R.mipmap.img_home_stage_02);
                break;
            case 2:
                this.stageImage.setImageResource(R.mipmap.img_home_stage_03);
                break;
            case 3:
                this.stageImage.setImageResource(R.mipmap.img_home_stage_04);
                break;
            case 4:
                this.stageImage.setImageResource(R.mipmap.img_home_stage_05);
                break;
            default:
                break;
        }
    }

    public static StageFragment newInstance(int index) {
        StageFragment fragment = new StageFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_stage, null);
        RxBus.get().register(this);
        initView(view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Fires on every resume, not only the first, so subscribers get a repeat event each time
        // this fragment resumes.
        RxBus.get().post("refresh", new RefreshEvent("home_stage_update"));
        Log.d("StageFragment", "onResume: " + stageIndex);
    }
}
