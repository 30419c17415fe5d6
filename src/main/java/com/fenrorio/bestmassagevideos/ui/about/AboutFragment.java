/*
 * Shows the About screen. Its title and body come from AboutViewModel's LiveData. Two labels and
 * two images open either a fan page or a rate-app link through the hosting activity's openUrlWeb.
 * The fragment is itself the click listener for all four views and dispatches on view id. The host
 * must be an MActivity, because the click handlers cast getActivity() to it.
 */
package com.fenrorio.bestmassagevideos.ui.about;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.fenrorio.bestmassagevideos.MActivity;
import com.fenrorio.bestmassagevideos.R;
import com.fenrorio.bestmassagevideos.model.AboutPageContent;

public class AboutFragment extends Fragment implements View.OnClickListener {

    private AboutViewModel aboutViewModel;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        aboutViewModel =
                ViewModelProviders.of(this).get(AboutViewModel.class);
        // The layout used is fragment_send. It must contain the six view ids looked up below, or
        // findViewById returns null and the later calls fail.
        View root = inflater.inflate(R.layout.fragment_send, container, false);
        final TextView tvTitle = root.findViewById(R.id.tvTitleAbout);
        final TextView tvContent = root.findViewById(R.id.tvContentAbout);
        TextView tvLikeFanpage = root.findViewById(R.id.tvFanpage);
        TextView tvLikeRate = root.findViewById(R.id.tvRateApp);
        ImageView imgLike = root.findViewById(R.id.imgFacebook);
        ImageView imgRate = root.findViewById(R.id.imgRateApp);
         // The view model sets its value in its constructor, so this observer receives the content
         // as soon as the fragment becomes active.
         aboutViewModel.getData().observe(this, new Observer<AboutPageContent>() {
            @Override
            public void onChanged(AboutPageContent data) {
                tvTitle.setText(data.getTitle());
                tvContent.setText(data.getContent());
            }
        });
        tvLikeFanpage.setOnClickListener(this);
        tvLikeRate.setOnClickListener(this);
        imgLike.setOnClickListener(this);
        imgRate.setOnClickListener(this);
        return root;
    }

    @Override
    public void onClick(View v) {
        // The image and text of each pair share a handler. Any other id falls through with no
        // action.
        switch (v.getId()){
            case R.id.imgFacebook:
            case R.id.tvFanpage:
                onClickOnFanpage();
                break;
            case R.id.imgRateApp:
            case R.id.tvRateApp:
                onClickToRateUs();
                break;
        }
    }
    /**
     * Reads the LiveData's current value directly. That value was set in AboutViewModel's
     * constructor, so it is already present when a click arrives.
     */
    private void onClickOnFanpage() {
        ((MActivity) getActivity()).openUrlWeb(aboutViewModel.getData().getValue().getFanpageUrl());
    }
    private void onClickToRateUs() {
        ((MActivity) getActivity()).openUrlWeb(aboutViewModel.getData().getValue().getRateUrl());
    }
}
