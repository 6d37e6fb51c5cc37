/*
 * Shows a static about page: the layout is inflated, then its text view is filled with a string
 * resource rendered as HTML.
 */
package com.taldevex.trafic_pp.ui;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.taldevex.trafic_pp.R;

public class AboutUsFragment extends Fragment {
    private TextView tvContent;

    public static AboutUsFragment newInstance(){
        return new AboutUsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The fragment manager adds the returned view to the container itself, so it must not be
        // attached here.
        return inflater.inflate(R.layout.fragment_about_us, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // tvContent must be looked up before setContentView uses it, or the setText call fails
        // with a NullPointerException.
        initialView(view);
        setContentView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this fragment instance across configuration changes such as rotation, instead of
        // recreating it.
        setRetainInstance(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    private void initialView(View view){
        tvContent = view.findViewById(R.id.tvContent);
    }

    private void setContentView(){
        tvContent.setText(Html.fromHtml(getString(R.string.about_content)));
    }
}
