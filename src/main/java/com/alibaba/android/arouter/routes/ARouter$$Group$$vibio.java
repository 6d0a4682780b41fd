/*
 * Fills ARouter's "vibio" group table, mapping each screen's path constant to the activity class
 * it opens. Every entry is built the same way through the put helper, so the table is an ordered
 * list of path and class pairs. Navigation looks a path up here after the root table has pointed
 * ARouter at this class for the group "vibio".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.zenvovan.vibio.base.BaseWebActivity;
import com.zenvovan.vibio.constant.RouteConstants;
import com.zenvovan.vibio.ui.setup.SetNewActivity;
import com.zenvovan.vibio.ui.setup.SetupActivity;
import com.zenvovan.vibio.ui.alarm.AlarmActiveActivity;
import com.zenvovan.vibio.ui.alarm.AlarmActivity;
import com.zenvovan.vibio.ui.alarm.AlarmEditActivity;
import com.zenvovan.vibio.ui.alarm.LabelActivity;
import com.zenvovan.vibio.ui.alarm.SoundActivity;
import com.zenvovan.vibio.ui.alarm.WeekSelectActivity;
import com.zenvovan.vibio.ui.splash.WelcomeActivity;
import com.zenvovan.vibio.ui.menu.AboutActivity;
import com.zenvovan.vibio.ui.menu.AllAlarmActivity;
import com.zenvovan.vibio.ui.menu.HelpActivity;
import com.zenvovan.vibio.ui.menu.MenuActivity;
import com.zenvovan.vibio.ui.menu.SettingActivity;
import com.zenvovan.vibio.ui.menu.SnoozeActivity;
import com.zenvovan.vibio.ui.menu.TeamsActivity;
import com.zenvovan.vibio.ui.menu.VibrateActivity;

import java.util.Map;

/**
 * The "vibio" group: every screen the app opens by path.
 */
public class ARouter$$Group$$vibio implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // Entries go into a map keyed by path. If two constants held the same string, the later
        // put would replace the earlier one and only the later activity would be reachable. Apart
        // from that, the order of these calls has no effect.
        put(atlas, RouteConstants.ACTIVITY_WEB, BaseWebActivity.class);
        put(atlas, RouteConstants.ACTIVITY_WELCOME, WelcomeActivity.class);
        put(atlas, RouteConstants.ACTIVITY_SETUP, SetupActivity.class);
        put(atlas, RouteConstants.ACTIVITY_SET_NEW, SetNewActivity.class);
        put(atlas, RouteConstants.ACTIVITY_WEEK_SELECT, WeekSelectActivity.class);
        put(atlas, RouteConstants.ACTIVITY_LABEL, LabelActivity.class);
        put(atlas, RouteConstants.ACTIVITY_MENU, MenuActivity.class);
        put(atlas, RouteConstants.ACTIVITY_SETTING, SettingActivity.class);
        put(atlas, RouteConstants.ACTIVITY_SNOOZE, SnoozeActivity.class);
        put(atlas, RouteConstants.ACTIVITY_VIBRATE, VibrateActivity.class);
        put(atlas, RouteConstants.ACTIVITY_HELP, HelpActivity.class);
        put(atlas, RouteConstants.ACTIVITY_ABOUT, AboutActivity.class);
        put(atlas, RouteConstants.ACTIVITY_TEAMS, TeamsActivity.class);
        put(atlas, RouteConstants.ACTIVITY_ALL_ALARM, AllAlarmActivity.class);
        put(atlas, RouteConstants.ACTIVITY_ALARM, AlarmActivity.class);
        put(atlas, RouteConstants.ACTIVITY_ALARM_EDIT, AlarmEditActivity.class);
        put(atlas, RouteConstants.ACTIVITY_SOUND, SoundActivity.class);
        put(atlas, RouteConstants.ACTIVITY_ALARM_ACTIVE, AlarmActiveActivity.class);
    }

    private static void put(Map<String, RouteMeta> atlas, String path, Class<?> activity) {
        // Every route here is an activity with no typed parameter map. The group string must equal
        // the root table's key. ARouter takes the group from a path's first segment, so a path
        // constant starting with another segment would not be looked up in this table.
        atlas.put(path, RouteMeta.build(RouteType.ACTIVITY, activity, path, "vibio", null, -1, Integer.MIN_VALUE));
    }
}
