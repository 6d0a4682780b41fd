/*
 * Holds the fixed order of setup screens and, for each screen type, the layout, view id and title
 * string resources it uses. The constructor fills the list in display order, from meeting the
 * device through power-up and switch-on, then two troubleshooting screens, and ends on the found
 * screen. Callers read the list through the getter and take the resource ids straight from each
 * enum constant.
 */
package com.zenvovan.vibio.setup.adapters;

import com.zenvovan.vibio.R;

import java.util.ArrayList;
import java.util.List;

public class SetupAdapter {

    /**
     * The getter hands out this same list, so a caller that changes it changes the order seen by
     * every later reader.
     */
    private List<SetupViewType> setupViewTypeList = new ArrayList<>();

    public SetupAdapter() {
        setupViewTypeList.clear();
        setupViewTypeList.add(SetupViewType.MEET_YOUR_VIBIO);
        setupViewTypeList.add(SetupViewType.POWER_UP_VIBIO);
        setupViewTypeList.add(SetupViewType.SWITCH_ON_VIBIO);
        setupViewTypeList.add(SetupViewType.NOT_WORKING);
        setupViewTypeList.add(SetupViewType.STILL_NOT_WORKING);
        setupViewTypeList.add(SetupViewType.VIBIO_FOUND);
    }

    public List<SetupViewType> getSetupViewTypeList() {
        return setupViewTypeList;
    }


    /**
     * Each constant carries three resource ids; the list above fixes display order, not the
     * declaration order here.
     */
    public enum SetupViewType {

        MEET_YOUR_VIBIO(R.layout.setup_meet_your_vibio_view, R.id.setup_meet_your_vibio_view, R.string.setup_meet_your_vibio),
        POWER_UP_VIBIO(R.layout.setup_power_up_vibio_view, R.id.setup_power_up_vibio_view, R.string.setup_power_up_vibio),
        SWITCH_ON_VIBIO(R.layout.setup_switch_on_vibio_view, R.id.setup_switch_on_vibio,R.string.setup_switch_on_vibio),
        NOT_WORKING(R.layout.setup_not_working_view, R.id.setup_not_working_view,R.string.setup_not_working),
        STILL_NOT_WORKING(R.layout.setup_still_not_working_view,R.id.setup_still_not_working_view,R.string.setup_still_not_working),
        VIBIO_FOUND(R.layout.setup_vibio_found_view, R.id.setup_vibio_found_view,R.string.setup_vibio_found);

        /**
         * Set once in the constructor and read directly by callers, as public fields.
         */
        public int layoutResId;
        public int viewResId;
        public int titleResId;

        SetupViewType(int layoutResId, int viewResId, int titleResId) {
            this.layoutResId = layoutResId;
            this.viewResId = viewResId;
            this.titleResId = titleResId;
        }
    }


}
