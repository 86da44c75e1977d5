/*
 * Has no screen logic of its own; it only holds the ITEM key, which HelperCenterDetailActivity
 * reads.
 */
package cn.selvolix.tiger.ui.activity.my;

import cn.selvolix.tiger.ui.activity.base.BaseActivity;

/**
 * 常见问题：列表见 HelpCenterActivity，解答见 HelperCenterDetailActivity，
 * 这里只定义两者之间传问题用的 extra 键
 */
public class CommonProblemActivity extends BaseActivity {
    public static final String ITEM = "item";
}
