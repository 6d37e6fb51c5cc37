/*
 * Applies the saved language before any subclass builds its views: a stored code equal to KM (case
 * ignored) selects Khmer, and anything else selects English. The title setters then send text to a
 * TextView inside the toolbar rather than to the toolbar's own title. Subclasses must assign the
 * public toolbar field, and call setCustomToolBarTitle before setting titles; otherwise the title
 * setters throw on a null toolbar.
 */
package com.taldevex.trafic_pp;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.taldevex.trafic_pp.ui.HomeFragment;
import com.taldevex.trafic_pp.utils.SharedPrefUtils;

public class BaseAppCompatActivity extends AppCompatActivity {

    private TextView toolbar_title;
    public Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String language_code = SharedPrefUtils.getString(
                this, HomeFragment.KEY_LANGUAGE);
        if (language_code.equalsIgnoreCase(HomeFragment.KM)) {
            HomeFragment.updateResources(HomeFragment.KM, this);
        } else {
            HomeFragment.updateResources(HomeFragment.EN, this);
        }
    }

    public void setCustomToolBarTitle(Toolbar toolBarTitle) {
        toolbar.setTitle("");
        toolbar_title = toolBarTitle.findViewById(R.id.toolbar_title);
        toolbar_title.setSelected(true);
    }

    public void setTitle(String title) {
        toolbar.setTitle("");
        // If setCustomToolBarTitle has not run yet, toolbar_title is null and the text is dropped,
        // but the toolbar's own title is still blanked.
        if (toolbar_title !=null) toolbar_title.setText(title);
    }

    @Override
    public void setTitle(CharSequence title) {
        toolbar.setTitle("");
        if (toolbar_title !=null) toolbar_title.setText(title);
    }
}
