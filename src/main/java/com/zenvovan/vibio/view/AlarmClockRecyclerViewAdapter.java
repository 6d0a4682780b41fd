/*
 * An empty class; AlarmClockRecyclerView only stores and returns an instance.
 */
package com.zenvovan.vibio.view;

public class AlarmClockRecyclerViewAdapter {
}
