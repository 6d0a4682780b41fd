/*
 * Shows the saved alarms as a snapping, one-at-a-time pager and keeps three copies of each alarm
 * in step: the adapter list on screen, local storage through AlarmManager and SPUtils, and the
 * connected device over BluetoothManager. Changes flow in from the buttons and from EventBus
 * events. Each change edits the adapter list first, re-sorts it, re-selects the alarm's new index
 * through onPositionSelected, and then persists and sends it. mCurrentPosition is the shared
 * selection that every button handler reads, and updateAlarmManagerView decides which buttons are
 * enabled. Sends that fail or happen while disconnected leave the alarm marked pending (update) or
 * put it in the saved delete list, and showSyncFailedTag is raised.
 */
package com.zenvovan.vibio.ui.alarm

import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation

import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

import com.alibaba.android.arouter.launcher.ARouter
import com.zenvovan.vibio.R
import com.zenvovan.vibio.adapter.AlarmAdapter
import com.zenvovan.vibio.base.BaseFragment
import com.zenvovan.vibio.bean.Alarm
import com.zenvovan.vibio.bean.AlarmEvent
import com.zenvovan.vibio.bean.AlarmStopEvent
import com.zenvovan.vibio.bean.ClearEvent
import com.zenvovan.vibio.bean.SyncEvent
import com.zenvovan.vibio.bean.TimeZoneEvent
import com.zenvovan.vibio.bluetooth.BluetoothManager
import com.zenvovan.vibio.bluetooth.LoggingUtil
import com.zenvovan.vibio.databinding.FragmentAlarmBinding
import com.zenvovan.vibio.utils.AlarmScheduleUtils
import com.zenvovan.vibio.utils.BaseObserver
import com.zenvovan.vibio.utils.CommonUtils
import com.zenvovan.vibio.utils.DialogUtils
import com.zenvovan.vibio.utils.PermissionUtils
import com.zenvovan.vibio.utils.SPUtils
import com.zenvovan.vibio.view.AlarmProgressCircleView
import com.zenvovan.vibio.view.ScrollLayoutManager
import com.zenvovan.vibio.view.widget.CommonDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable

import java.util.Locale
import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AlarmFragment : BaseFragment() {
    private lateinit var adapter: AlarmAdapter
    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws.
     */
    private var _binding: FragmentAlarmBinding? = null
    private val binding: FragmentAlarmBinding
        get() = _binding!!

    private var contactsDialog: CommonDialog? = null
    private var phoneLogDialog: CommonDialog? = null

    private lateinit var rlv: RecyclerView
    private lateinit var snapHelper: SnapHelper
    /**
     * Scoped to the activity, so the toolbar and sync-failed LiveData posted here are shared with
     * the hosting activity.
     */
    val alarmViewModel: AlarmViewModel by lazy {
        ViewModelProvider(requireActivity()).get(AlarmViewModel::class.java)
    }
    /**
     * Kept as a field because showDeleteContent toggles scrolling on this instance, and the scroll
     * listener asks it for the snapped position.
     */
    private val layoutManager = ScrollLayoutManager(context)

    /**
     * Starts at -2, which no valid index or the empty marker -1 can equal; initData replaces it at
     * once. Later it holds the selected adapter index, or -1 when the list is empty.
     */
    var mCurrentPosition = -2
    private var isTalkback = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAlarmBinding.inflate(inflater, container, false)
        // Registered before initView and initData so events posted during setup are not missed; it
        // is unregistered in onDestroyView.
        EventBus.getDefault().register(this)
        initView()
        initData()
        checkContactsPermission()
        return binding.root
    }

    /**
     * Loads the saved alarms, sorts them, selects the first one, or selects -1 when there are none
     * so every manager button is disabled.
     */
    private fun initData() {
        val normalAlarms = SPUtils.getNormalAlarms()
        normalAlarms.sort()
        adapter.setNewInstance(normalAlarms)
        if (normalAlarms.size > 0) {
            rlv.smoothScrollToPosition(0)
            onPositionSelected(0)
        } else {
            onPositionSelected(-1)
        }
    }

    /**
     * The order matters here: the layout manager and adapter must be set before the snap helper
     * attaches, and the empty view needs the adapter.
     */
    private fun initView() {
        rlv = binding.rlv
        adapter = AlarmAdapter()
        snapHelper = PagerSnapHelper()
        rlv.layoutManager = layoutManager
        rlv.adapter = adapter
        snapHelper.attachToRecyclerView(rlv)
        val emptyView = initEmptyView()
        adapter.setEmptyView(emptyView)
        // Selection only changes when scrolling settles: the snap helper's centred view gives the
        // index, and an unchanged index is ignored so the buttons are not rebuilt for nothing.
        rlv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val snapView = snapHelper.findSnapView(layoutManager)
                    if (snapView != null) {
                        val position =
                            layoutManager.getPosition(snapView)
                        if (mCurrentPosition == position) {
                            return
                        }
                        onPositionSelected(position)
                    }
                }
            }

        })
        adapter.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Uses the selected index, not the clicked position, so the edit screen receives
                // whichever alarm the pager has snapped to.
                val alarm = adapter.data[mCurrentPosition]
                ARouter.getInstance().build("/vibio/AlarmEditActivity").withObject(
                    "KEY_ALARM",
                    alarm
                ).navigation()
            }
        })
        // Reports the list to accessibility services as a scrollable ScrollView; actions are
        // passed through unchanged.
        ViewCompat.setAccessibilityDelegate(
            rlv,
            object : AccessibilityDelegateCompat() {
                override fun onInitializeAccessibilityNodeInfo(
                    host: View,
                    info: AccessibilityNodeInfoCompat
                ) {
                    info.isScrollable = true
                    info.className = "android.widget.ScrollView"
                    super.onInitializeAccessibilityNodeInfo(host, info)
                }

                override fun performAccessibilityAction(
                    host: View,
                    action: Int,
                    args: Bundle?
                ): Boolean {
                    return super.performAccessibilityAction(host, action, args)
                }
            })
        // Turns the selected alarm off in the list, refreshes its item and the buttons, then
        // stores it and sends it to the device.
        binding.btnOff.setOnClickListener {
            val alarm = adapter.getItem(mCurrentPosition)
            alarm.isEnabled = false
            adapter.notifyItemChanged(mCurrentPosition)
            updateAlarmManagerView(mCurrentPosition)
            updateAlarmOnOff(alarm)
        }

        binding.btnOn.setOnClickListener {
            val alarm = adapter.getItem(mCurrentPosition)
            alarm.isEnabled = true
            // A one-shot alarm whose time has passed is moved to tomorrow at its hour and minute
            // before re-enabling. For example, a 07:00 alarm last due this morning becomes 07:00
            // tomorrow. Repeating alarms keep their ringTime.
            if (!alarm.isRepeats && alarm.ringTime < LoggingUtil.getTimeNow()) {
                alarm.ringTime = LoggingUtil.getTimeTomorrow(alarm.hour, alarm.minute)
                AlarmScheduleUtils.syncAlarmToSystem(alarm)
            }
            adapter.notifyItemChanged(mCurrentPosition)
            updateAlarmManagerView(mCurrentPosition)
            updateAlarmOnOff(alarm)
        }

        binding.imgAdd.setOnClickListener {
            // The cap of 10 matches getNewId, which only hands out ids from 1 to 10.
            if (adapter.data.size >= 10) {
                DialogUtils.getMaxCountAlarmDialog().show(parentFragmentManager)
                return@setOnClickListener
            }
            ARouter.getInstance().build("/vibio/AlarmEditActivity").navigation()
        }

        binding.imgEdit.setOnClickListener {
            val alarm = adapter.data[mCurrentPosition]
            ARouter.getInstance().build("/vibio/AlarmEditActivity").withObject(
                "KEY_ALARM",
                alarm
            ).navigation()
        }

        binding.imgDelete.setOnClickListener {
            showDeleteContent(true)
        }

        binding.btnDeleteCancel.setOnClickListener {
            showDeleteContent(false)
        }

        binding.btnDeleteConfirm.setOnClickListener {
            val alarm = adapter.getItem(mCurrentPosition)
            // Hides the confirm panel before deleting, so the slide-back animation uses the item
            // at the old mCurrentPosition before the list shifts.
            showDeleteContent(false)
            deleteAlarm(alarm)
        }
        // Spoken labels are the lower-cased button text.
        binding.btnOn.contentDescription =
            binding.btnOn.text.toString().lowercase(Locale.ROOT)
        binding.btnOff.contentDescription =
            binding.btnOff.text.toString().lowercase(Locale.ROOT)
    }

    /**
     * Marks the alarm as a pending update before sending. If the send fails or there is no
     * connection, the stored copy keeps that tag for a later retry; only success switches it to
     * TAG_OK before saving.
     */
    private fun updateAlarmOnOff(alarm: Alarm) {
        alarm.syncTag = Alarm.TAG_UPDATE
        if (BluetoothManager.getInstance().isConnected) {
            BluetoothManager
                .getInstance().sendUpdateCommandRx(alarm).to(autoDispose())
                .subscribe(object : BaseObserver<Boolean>(parentFragmentManager) {
                    override fun onSuccess(t: Boolean) {
                        alarm.syncTag = Alarm.TAG_OK
                        AlarmManager.updateAlarm(alarm)
                    }

                    override fun onFailure(e: Throwable) {
                        AlarmManager.updateAlarm(alarm)
                        alarmViewModel.showSyncFailedTag.postValue(true)
                    }
                })
        } else {
            DialogUtils.showDisConnectDialog(parentFragmentManager, null)
            AlarmManager.updateAlarm(alarm)
            alarmViewModel.showSyncFailedTag.postValue(true)
        }
    }

    /**
     * While the confirm panel is up, paging is disabled so mCurrentPosition cannot change between
     * tapping Delete and tapping Confirm.
     */
    private fun showDeleteContent(show: Boolean) {
        val layoutManager = binding.rlv.layoutManager
        val view: View? = layoutManager?.findViewByPosition(mCurrentPosition)
        CommonUtils.dp2px(resources.getDimension(R.dimen.dp_156))
        if (show) {
            binding.llDeleteContent.visibility = View.VISIBLE
            binding.llAlarmManage.visibility = View.INVISIBLE
            this.layoutManager.setCanScroll(false)
            alarmViewModel.showToolbarTag.postValue(false)
            if (view != null) {
                // Slides the current item up by 60% of its own height over 100 ms; fillAfter keeps
                // it raised until the reverse animation below brings it back from -0.6 to 0.
                val translateAnimation = TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -0.6f
                )
                translateAnimation.duration = 100
                translateAnimation.fillAfter = true
                view.startAnimation(translateAnimation)
            }
        } else {
            binding.llDeleteContent.visibility = View.GONE
            binding.llAlarmManage.visibility = View.VISIBLE
            alarmViewModel.showToolbarTag.postValue(true)
            this.layoutManager.setCanScroll(true)
            if (view != null) {
                val translateAnimation = TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, -0.6f, Animation.RELATIVE_TO_SELF, 0f
                )
                translateAnimation.duration = 100
                translateAnimation.isFillEnabled = true
                translateAnimation.fillAfter = true
                view.startAnimation(translateAnimation)
            }
        }
    }

    /**
     * Placeholder shown by the adapter when the list is empty; its add link opens the editor
     * without an alarm, the same as imgAdd but without the count check.
     */
    private fun initEmptyView(): View {
        val view = layoutInflater.inflate(R.layout.view_alarm_empty, null)
        view.findViewById<View>(R.id.empty_text_add)!!.setOnClickListener {
            ARouter.getInstance().build("/vibio/AlarmEditActivity").navigation()
        }
        view.findViewById<AlarmProgressCircleView>(R.id.empty_alarm)!!.setupForPlaceHolderView()
        return view
    }

    /**
     * The single place that moves the selection: it updates the field, tells the adapter which
     * item is current, and recomputes the buttons. Passing -1 disables them all.
     */
    private fun onPositionSelected(position: Int) {
        Log.d(TAG, "onPositionSelected:  $position")
        mCurrentPosition = position
        adapter.setCurrentPosition(position)
        updateAlarmManagerView(mCurrentPosition)
    }

    /**
     * Removes the alarm from the list and storage first, then from the device.
     */
    private fun deleteAlarm(alarm: Alarm) {

        // When the last item is deleted the selection steps back one. For example, with 3 items at
        // index 2 it moves to 1, and with 1 item at index 0 it moves to -1. Otherwise the same
        // index now holds the next alarm, so only the buttons are refreshed.
        if (mCurrentPosition == adapter.data.size - 1) {
            adapter.remove(alarm)
            onPositionSelected(mCurrentPosition - 1)
        } else {
            adapter.remove(alarm)
            updateAlarmManagerView(mCurrentPosition)
        }
        AlarmManager.deleteAlarm(alarm)
        // An emptied list switches the toolbar to the welcome title.
        if (adapter.data.size == 0) {
            updateTitle()
        }
        // The local copy is removed before the device is told. Without a connection, or on a
        // failed send, the alarm is stored with syncTag 3 in the delete list so the removal can be
        // retried.
        if (!BluetoothManager.getInstance().isConnected) {
            DialogUtils.showDisConnectForDeleteDialog(parentFragmentManager, null)
            val deleteAlarms = SPUtils.getDeleteAlarms()
            alarm.syncTag = Alarm.TAG_DELETE
            deleteAlarms.add(alarm)
            SPUtils.saveDeleteAlarms(deleteAlarms)
            alarmViewModel.showSyncFailedTag.postValue(true)
        } else {
            BluetoothManager.getInstance().sendDeleteCommandRx(alarm.id).to(autoDispose())
                .subscribe(object : BaseObserver<Boolean>(parentFragmentManager) {
                    override fun onFailure(e: Throwable) {
                        val deleteAlarms = SPUtils.getDeleteAlarms()
                        alarm.syncTag = Alarm.TAG_DELETE
                        deleteAlarms.add(alarm)
                        SPUtils.saveDeleteAlarms(deleteAlarms)
                        alarmViewModel.showSyncFailedTag.postValue(true)
                    }
                })
        }
    }

    /**
     * Type 0 adds an alarm and type 1 edits one, matching the AlarmManager call chosen in
     * updateLocalAlarm. The adapter list is edited in place and then re-sorted, so indices are
     * looked up again after each sort.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAlarmChanged(alarmEvent: AlarmEvent) {
        // Removing the sticky event stops it from being delivered again the next time this
        // fragment registers.
        EventBus.getDefault().removeStickyEvent(alarmEvent)
        val alarm = alarmEvent.alarm
        var doneEdit = false
        if (alarmEvent.type == 0) {
            val alarms = adapter.data
            val sameTimeAlarm = alarms.firstOrNull {
                it.hour == alarm.hour && it.minute == alarm.minute
            }
            // Adding an alarm at a time that is already used replaces the existing one and takes
            // over its id. doneEdit later turns the event into an edit, so storage updates that id
            // instead of adding a duplicate.
            if (sameTimeAlarm != null) {
                val position = alarms.indexOf(sameTimeAlarm)
                alarms.remove(sameTimeAlarm)
                alarm.id = sameTimeAlarm.id
                alarms.add(position, alarm)
                alarms.sort()
                val index = alarms.indexOf(alarm)
                adapter.notifyDataSetChanged()
                rlv.smoothScrollToPosition(index)
                onPositionSelected(index)
                doneEdit = true
            } else {
                alarms.add(alarm)
                alarms.sort()
                val index = alarms.indexOf(alarm)
                adapter.notifyDataSetChanged()
                rlv.smoothScrollToPosition(index)
                onPositionSelected(index)
                // The first alarm added to an empty list also switches the title and jumps without
                // animation, since the pager had only the empty view.
                if (adapter.data.size == 1) {
                    updateTitle()
                    rlv.scrollToPosition(index)
                }
            }
        } else if (alarmEvent.type == 1) {
            val alarms = adapter.data
            val sameTimeAlarm = alarms.firstOrNull {
                it.id != alarm.id && it.hour == alarm.hour && it.minute == alarm.minute
            }
            // The edited alarm takes the place of its old copy, found by id. Any other alarm at
            // the same hour and minute is dropped from the list, from storage and from the device.
            val origAlarm = alarms.firstOrNull {
                it.id == alarm.id
            }
            val index = alarms.indexOf(origAlarm)
            alarms.remove(origAlarm)
            alarms.add(index, alarm)
            if (sameTimeAlarm != null) {
                alarms.remove(sameTimeAlarm)
                AlarmManager.deleteAlarm(sameTimeAlarm)
                deleteAlarmWhenEdit(sameTimeAlarm)
            }
            alarms.sort()
            val alarmIndex = alarms.indexOf(alarm)
            adapter.notifyDataSetChanged()
            rlv.smoothScrollToPosition(alarmIndex)
            onPositionSelected(alarmIndex)
        }
        if (doneEdit)
            alarmEvent.type = 1
        //保证闹钟ID唯一
        if (alarm.id == 0) {
            alarm.id = getNewId()
            val deleteAlarms = SPUtils.getDeleteAlarms()
            val sameDeletedAlarm = deleteAlarms.firstOrNull {
                it.id == alarm.id
            }
            if (sameDeletedAlarm != null) {
                deleteAlarms.remove(sameDeletedAlarm)
                SPUtils.saveDeleteAlarms(deleteAlarms)
            }
        }
        // This runs without a connection check. On both success and failure the alarm is saved,
        // but only success sets TAG_OK, and failure raises the sync-failed flag.
        BluetoothManager.getInstance().sendUpdateCommandRx(alarm).to(autoDispose()).subscribe(object : BaseObserver<Boolean>() {
            override fun onSuccess(t: Boolean) {
                alarm.syncTag = Alarm.TAG_OK
                updateLocalAlarm(alarmEvent, alarm)
            }

            override fun onFailure(e: Throwable) {
                alarmViewModel.showSyncFailedTag.postValue(true)
                updateLocalAlarm(alarmEvent, alarm)
            }

        })
        // Schedules the alarm with the system regardless of the device result.
        AlarmScheduleUtils.syncAlarmToSystem(alarm)
    }

    private fun enableTalkback() {
        rlv.requestLayout()
    }

    /**
     * Device-side removal of an alarm displaced by an edit; a failed send queues it in the saved
     * delete list like deleteAlarm does.
     */
    private fun deleteAlarmWhenEdit(alarm: Alarm) {
        BluetoothManager.getInstance().sendDeleteCommandRx(alarm.id).to(autoDispose())
            .subscribe(object : BaseObserver<Boolean>() {
                override fun onFailure(e: Throwable) {
                    val deleteAlarms = SPUtils.getDeleteAlarms()
                    alarm.syncTag = Alarm.TAG_DELETE
                    deleteAlarms.add(alarm)
                    SPUtils.saveDeleteAlarms(deleteAlarms)
                    alarmViewModel.showSyncFailedTag.postValue(true)
                }
            })
    }

    /**
     * After an alarm stops ringing, only a one-shot item is redrawn, since its displayed state can
     * change. The buttons are refreshed only when that alarm is the selected one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAlarmChanged(stopEvent: AlarmStopEvent) {
        EventBus.getDefault().removeStickyEvent(stopEvent)
        val index = adapter.data.indexOfFirst { it.id == stopEvent.alarmId }
        if (index > -1) {
            val alarm = adapter.getItem(index)
            if (!alarm.isRepeats)
                adapter.notifyItemChanged(index)
            if (index == mCurrentPosition) {
                updateAlarmManagerView(mCurrentPosition)
            }
        }
    }

    /**
     * A time zone change reloads the list from storage and resets the selection to the first
     * alarm, as in initData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAlarmChanged(timeZoneEvent: TimeZoneEvent) {
        val alarms = SPUtils.getNormalAlarms()
        alarms.sort()
        adapter.setNewInstance(alarms)
        if (alarms.size > 0) {
            rlv.smoothScrollToPosition(0)
            onPositionSelected(0)
        } else {
            onPositionSelected(-1)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAlarmChanged(clearEvent: ClearEvent) {
        alarmViewModel.showSyncFailedTag.postValue(false)
        // Clearing empties the adapter and selects -1, which disables every manager button.
        adapter.setNewInstance(null)
        onPositionSelected(-1)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAlarmChanged(syncEvent: SyncEvent) {
        alarmViewModel.checkFailData()
    }

    /**
     * Saves the alarm through AlarmManager: type 0 adds it, type 1 updates it, and any other type
     * saves nothing.
     */
    internal fun updateLocalAlarm(alarmEvent: AlarmEvent, alarm: Alarm) {
        when (alarmEvent.type) {
            0 -> {
                AlarmManager.addAlarm(alarm)
            }
            1 -> {
                AlarmManager.updateAlarm(alarm)
            }
            else -> {}
        }
    }

    private fun updateTitle() {
        if (adapter.data.size > 0)
            alarmViewModel.showToolbarTitle.postValue(AlarmActivity.TITLE_VIBIO)
        else
            alarmViewModel.showToolbarTitle.postValue(AlarmActivity.TITLE_WELCOME)
    }

    /**
     * Out-of-range indices, including -1 for an empty list and a stale index after removal,
     * disable all four controls. With 3 items, indices 3 and -1 both end up here.
     */
    private fun updateAlarmManagerView(index: Int) {
        if (index > adapter.data.size - 1 || index < 0) {
            binding.btnOn.isEnabled = false
            binding.btnOff.isEnabled = false
            binding.imgEdit.isEnabled = false
            binding.imgDelete.isEnabled = false
            return
        }

        val alarm = adapter.data[index]
        // The seconds comparison in the check below decides the on/off state. For ringTime 1000999
        // ms and now 1000500 ms, both give 1000, so the alarm counts as off. A ringTime of 0 is
        // left on.
        var isOn = alarm.isEnabled

        // A one-shot alarm whose ring time has already passed counts as off
        if (isOn && !alarm.isRepeats && !(alarm.ringTime / 1000 > LoggingUtil.getTimeNow() / 1000 || alarm.ringTime == 0L)){
            isOn = false
        }
        // Exactly one of On/Off is enabled, the one that would change the alarm's displayed state.
        binding.btnOn.isEnabled = !isOn
        binding.btnOff.isEnabled = isOn
        binding.imgEdit.isEnabled = true
        binding.imgDelete.isEnabled = true
        binding.btnOff.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        binding.btnOn.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        binding.imgEdit.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        binding.imgDelete.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES

    }


    /**
     * Unregisters before dropping the binding, so no event handler can touch the binding once it
     * is null.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        _binding = null
        if (contactsDialog != null)
            contactsDialog = null
        if (phoneLogDialog != null) {
            phoneLogDialog = null
        }
    }

    /**
     * Returns the lowest id from 1 to 10 that no saved alarm uses, ignoring alarms tagged for
     * deletion. With ids [1, 2, 4] it returns 3; with ten or more ids it returns -1.
     */
    private fun getNewId(): Int {
        val alarms = SPUtils.getNormalAlarms()
        val ids = alarms.filter {
            it.syncTag != Alarm.TAG_DELETE
        }.map {
            it.id
        }.toList()
        if (ids.size >= 10)
            return -1
        for (i in 1..10) {
            if (ids.contains(i))
                continue
            else return i
        }
        return 1
    }

    private fun isAccessibilityEnabled(): Boolean {
        val accessibilityEnabled = Settings.Secure.getString(
            activity?.contentResolver,
            Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES
        )
        if (accessibilityEnabled != null) {
            val splitter: TextUtils.SimpleStringSplitter = TextUtils.SimpleStringSplitter(':')
            splitter.setString(accessibilityEnabled)
            while (splitter.hasNext()) {
                val service: String = splitter.next()
                Log.d("accessabilityService", "Setting: $service")
                if ((service.contains(
                        "com.google.android.marvin.talkback/com.google.android.marvin.talkback.TalkBackService",
                        false
                    ))
                    || (service.contains(
                        "com.google.android.marvin.talkback/.TalkBackService",
                        false
                    ))
                    || (service.contains(
                        "com.bjbyhd.screenreader_huawei.ScreenReaderService",
                        false
                    ))
                    || (service.contains(
                        "com.android.tback/com.google.android.marvin.talkback.TalkBackService",
                        false
                    ))
                    || (service.contains(
                        "com.dianming.phoneapp/com.dianming.phoneapp.MyAccessibilityService",
                        false
                    ))
                ) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * If the alarm page was paused for at least 60 seconds, for example paused at second 1000 and
     * resumed at 1075, the list and buttons are redrawn after 800 ms so alarms that passed
     * meanwhile show their current state.
     */
    override fun onResume() {
        super.onResume()
        val alarmPagePauseSecond = SPUtils.getAlarmPagePauseSecond()
        // A stored value of 0 means there is no recorded pause to compare against.
        if(alarmPagePauseSecond == 0){
            return
        }
        val nowSecond = System.currentTimeMillis()/1000
        if(nowSecond - alarmPagePauseSecond >= 60){
            Observable.timer(800, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .to(autoDispose())
                .subscribe(object :BaseObserver<Long>(){
                    override fun onSuccess(t: Long) {
                        if(adapter.data.size >0){
                            Log.d(TAG, "alarmPagePauseSecond: ")
                            adapter.notifyDataSetChanged()
                            onPositionSelected(mCurrentPosition)
                        }
                    }
                })
        }
        // Clearing the stored pause time stops the same pause from triggering another refresh on
        // the next resume.
        SPUtils.setAlarmPagePauseSecond(0)
    }

    /**
     * A permission prompt chain that stops for good once the request-contacts tag is saved. It
     * starts only after a sync-update flag or the KEY_OPENED flag is set, and each dialog
     * callback, accepted or not, moves on to the phone-log step.
     */
    private fun checkContactsPermission() {
        if (SPUtils.getRequestContactsDialogTag()) {
            return
        }
        val open = SPUtils.getBoolean("KEY_OPENED")
        if (SPUtils.getUpdateSyncTag() || open) {
            if (PermissionUtils.checkContactsPermission()) {
                checkPhoneLogPermission()
            } else {
                contactsDialog =
                    DialogUtils.showContactsDialog(this, {
                        checkPhoneLogPermission()
                    }, {
                        checkPhoneLogPermission()
                    })
            }
        }
    }

    private fun checkPhoneLogPermission() {
        // Above API 25 the phone-log permission is checked and prompted for if needed; otherwise
        // the chain ends straight away. Every branch sets the tag, so neither dialog is shown
        // again.
        if (Build.VERSION.SDK_INT > 25) {
            if (!PermissionUtils.checkPhoneLogPermission()) {
                phoneLogDialog = DialogUtils.showPhoneLogDialog(this, {
                    SPUtils.setRequestContactsDialogTag(true)
                }, {
                    SPUtils.setRequestContactsDialogTag(true)
                })
            } else {
                SPUtils.setRequestContactsDialogTag(true)
            }
        } else {
            SPUtils.setRequestContactsDialogTag(true)
        }

    }
}
