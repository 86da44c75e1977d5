/*
 * Only shows the activity_pick_relocate layout; it keeps no state and loads no data.
 */
package cn.selvolix.tiger.ui.activity.scm;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import cn.selvolix.tiger.R;

public class PickRelocateActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pick_relocate);
    }
}
