/*
 * Edits one alarm on a screen with hour and minute scroll wheels, an AM/PM wheel in 12-hour mode,
 * and rows that open repeat, label and sound pickers. onCreate fills alarm from the intent, or
 * initData builds a new one. After a 300 ms delay the wheels are built, positioned from the alarm
 * and given listeners. While a wheel scrolls it updates currentHour/currentMinute and the clock
 * face; a snap records selectedHour, selectMinute or selectedPm. postAlarm writes those into the
 * alarm, posts a sticky AlarmEvent and finishes. When a screen reader is detected, a paging
 * delegate list mirrors whichever wheel last received an accessibility action.
 */
package com.zenvovan.vibio.ui.alarm

import android.app.Activity
import android.content.Intent
import android.media.RingtoneManager
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.alibaba.android.arouter.launcher.ARouter
import com.zenvovan.vibio.R
import com.zenvovan.vibio.adapter.AlarmAmPmAdapter
import com.zenvovan.vibio.adapter.AlarmHourAdapter
import com.zenvovan.vibio.adapter.AlarmMinuteAdapter
import com.zenvovan.vibio.adapter.DelegateAlarmAmPmAdapter
import com.zenvovan.vibio.adapter.DelegateAlarmHourAdapter
import com.zenvovan.vibio.adapter.DelegateAlarmMinuteAdapter
import com.zenvovan.vibio.base.BaseActivity
import com.zenvovan.vibio.bean.Alarm
import com.zenvovan.vibio.bean.AlarmEvent
import com.zenvovan.vibio.bean.AlarmSoundItemViewModel
import com.zenvovan.vibio.bluetooth.BluetoothManager
import com.zenvovan.vibio.bluetooth.LoggingUtil
import com.zenvovan.vibio.constant.Constants
import com.zenvovan.vibio.databinding.ActivityAlarmEditBinding
import com.zenvovan.vibio.utils.CommonUtils
import com.zenvovan.vibio.utils.DialogUtils
import com.zenvovan.vibio.view.SnapOnScrollListener
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.orhanobut.logger.Logger
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import java.util.Calendar
import java.util.HashMap
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Works on the alarm injected under KEY_ALARM; a null alarm at initData means a new alarm is
 * created instead of an existing one being updated.
 */
class AlarmEditActivity : BaseActivity() {
    internal lateinit var binding: ActivityAlarmEditBinding
    /**
     * Read once in onCreate; hour wheel positions are reduced modulo 24 when true and modulo 12
     * otherwise.
     */
    internal var isSystem24 = false
    /**
     * True if either the utility check or the local scan of enabled services finds a screen
     * reader; gates the delegate list and the delegate switching in enableTalkback.
     */
    private var isTalkback = false
    /**
     * Live minute value, rewritten on every minute-wheel scroll and used to give the clock-face
     * hour a fractional part.
     */
    internal var currentMinute = 0
    /**
     * Live hour value, 0-23 or 0-11 depending on isSystem24, updated while the hour wheel scrolls
     * and on snap.
     */
    internal var currentHour = 0
    internal val hourSnapHelper by lazy { LinearSnapHelper() }
    internal val minuteSnapHelper by lazy { LinearSnapHelper() }
    private val amPmSnapHelper by lazy { LinearSnapHelper() }
    /**
     * Pager snapping lets the delegate list advance one item per gesture, unlike the free-flinging
     * linear helpers on the real wheels.
     */
    private val delegateSnapHelper by lazy { PagerSnapHelper() }
    internal val hourLayoutManager by lazy {LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false)}
    internal val minuteLayoutManager by lazy {LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false)}
    private val amPmLayoutManager by lazy {LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false)}
    private val delegateLayoutManager by lazy {LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false)}
    /**
     * For these three, -1 means the wheel has not reported a selection; postAlarm then keeps the
     * alarm's stored value. selectedPm is 0 for AM and 1 for PM.
     */
    private var selectedPm = -1
    private var selectedHour = -1
    private var selectMinute = -1
    /**
     * Carries the same Alarm instance as alarm, so edits made in postAlarm reach the event; type
     * is 0 for a new alarm and 1 for an update.
     */
    private var alarmEvent = AlarmEvent()
    @JvmField
    var alarm: Alarm? = null
    /**
     * View id of the wheel the delegate list currently mirrors, or -1 before any; switchDelegateTo
     * skips work when the id is unchanged.
     */
    var delegateWheelId = -1
    private val delegateHourAdapter by lazy { DelegateAlarmHourAdapter() }
    private val delegateMinuteAdapter by lazy { DelegateAlarmMinuteAdapter() }
    private val delegateAmPmAdapter by lazy { DelegateAlarmAmPmAdapter() }
    /**
     * These hold adapter positions, not clock values, so the delegate list can be scrolled to the
     * same position as the wheel it mirrors.
     */
    private var currentHourPosition = 0
    private var currentMinutePosition = 0
    private var currentAmPmPosition = 0


    companion object {
        const val KEY_ALARM = "KEY_ALARM"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAlarmEditBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Must run before initData, because injection is what fills alarm from the intent extra.
        ARouter.getInstance().inject(this)
        initToolbar(getString(R.string.alarm_edit_alarm_title), getString(R.string.alarm_edit_save))
        isSystem24 = CommonUtils.isTime24()
        isTalkback = CommonUtils.isAccessibilityEnabled(this) || isAccessibilityEnabled()
        Logger.d("talkback mode: $isTalkback")
        initData()
        EventBus.getDefault().register(this)
        // Runs before the delayed wheel setup; it needs only alarm, which initData has just
        // guaranteed to be non-null.
        updateRepeatText()
        val soundName = alarm?.alarmSound?.alarmSoundTitle ?: CommonUtils.getString(R.string.silent)
        // The order inside matters: initView attaches layout managers, adapters and snap helpers,
        // setViewData then scrolls those wheels, and initListener adds scroll listeners only after
        // the initial positioning.
        Observable.timer(300, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .to(autoDispose<Long>())
                .subscribe(Consumer<Long> { aLong ->
                    initView()
                    setViewData()
                    initListener()
                })
        // On tablets the clock face is enlarged to 250 dp square.
        if (CommonUtils.isPad()) {
            val params = binding.alarmCircle.layoutParams
            params.width = CommonUtils.getDimension(R.dimen.dp_250).toInt()
            params.height = CommonUtils.getDimension(R.dimen.dp_250).toInt()
            binding.alarmCircle.layoutParams = params
        }

        // The toolbar is announced through this description built from the title and the alarm's
        // raw hour and minute, while the collapsing bar is excluded so screen readers do not read
        // it separately.
        var desc = getString(R.string.alarm_edit_alarm_title) +" "+ (alarm?.hour) + ":" + (alarm?.minute)
        ( findViewById<CollapsingToolbarLayout>(R.id.collapsingBar))!!.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        ( findViewById<Toolbar>(R.id.toolbar) as Toolbar).contentDescription = desc
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * New alarms are tagged TAG_ADD with event type 0; injected ones are tagged TAG_UPDATE with
     * type 1. currentHour/currentMinute start from the alarm so the clock face matches before any
     * scroll.
     */
    private fun initData() {
        if (alarm == null) {
            alarm = createNewAlarm()
            alarm!!.syncTag = Alarm.TAG_ADD
            alarmEvent.type = 0
        } else {
            alarm!!.syncTag = Alarm.TAG_UPDATE
            alarmEvent.type = 1
        }
        alarmEvent.alarm = alarm
        currentHour = alarm!!.hour
        currentMinute = alarm!!.minute
    }

    private fun initListener() {
        // When no device is connected, a dialog is shown and postAlarm runs only from its
        // callback.
        findViewById<Button>(R.id.btn_next)?.setOnClickListener {
            if (BluetoothManager.instance.isConnected) {
                postAlarm()
            } else {
                DialogUtils.showDisConnectDialog(supportFragmentManager) {
                    postAlarm()
                }
            }
        }
        // onPositionSelected records the snapped choice, while onScrolled keeps the clock face
        // following the wheel during the scroll.
        binding.wheelViewHour.addOnScrollListener(object : SnapOnScrollListener(hourSnapHelper) {
            override fun onPositionSelected(position: Int) {
                onHourScrollSelected(position)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // The item nearest the snap point gives the hour, and the minute is added as a
                // fraction, e.g. hour 7 with minute 30 sets the clock hand to 7.5.
                val view = hourSnapHelper.findSnapView(hourLayoutManager)
                view?.let {
                    val position = hourLayoutManager.getPosition(it)
                    currentHour = if (isSystem24) {
                        position % 24
                    } else {
                        position % 12
                    }
                    binding.alarmCircle.hour = currentHour + currentMinute.toFloat() / 60
                }
            }
        })
        binding.wheelViewMinute.addOnScrollListener(object : SnapOnScrollListener(hourSnapHelper) {
            override fun onPositionSelected(position: Int) {
                onMinuteScrollSelected(position)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                minuteSnapHelper.findSnapView(minuteLayoutManager)?.let {
                    // Positions repeat every 60 items, e.g. position 135 gives minute 15; the hour
                    // hand is refreshed too so it sits between hour marks.
                    val minute = minuteLayoutManager.getPosition(it)%60
                    binding.alarmCircle.minute = minute
                    binding.alarmCircle.hour = currentHour + minute.toFloat() / 60
                    currentMinute = minute
                }
            }
        })
        // The AM/PM wheel only reports snap selections; it has no live effect on the clock face.
        binding.wheelViewAmPm.addOnScrollListener(object : SnapOnScrollListener(hourSnapHelper) {
            override fun onPositionSelected(position: Int) {
                onAmPmScrollSelected(position)
            }
        })

        // The picker receives the current day map; its result comes back in onActivityResult under
        // REQUEST_CODE_REPEAT.
        binding.llRepeat.setOnClickListener {
            ARouter.getInstance().build("/vibio/weekSelectActivity")
                    .withObject("KEY_REPEAT", alarm?.repeatIntervalMap)
                    .navigation(this, Constants.REQUEST_CODE_REPEAT)
        }

        // Passes both the text and the resource id so the picker can tell a placeholder from a
        // custom label; 0 is sent when alarm is null.
        binding.llLabel.setOnClickListener {
            ARouter.getInstance().build("/vibio/labelActivity")
                    .withString("KEY_LABEL", alarm?.label)
                    .withInt("KEY_LABEL_ID", alarm?.labelResId ?: 0)
                    .navigation(this, Constants.REQUEST_CODE_LABEL)
        }

        // onActivityResult has no branch for REQUEST_CODE_SOUND; the sound row is refreshed by
        // onAlarmChanged when an AlarmSoundItemViewModel event is posted.
        binding.llSound.setOnClickListener {
            ARouter.getInstance().build("/vibio/soundActivity")
                    .withObject("KEY_SOUND", alarm?.alarmSound)
                    .navigation(this, Constants.REQUEST_CODE_SOUND)
        }
    }

    /**
     * In 12-hour mode noon and midnight map to 0, which is announced as "12"; e.g. position 127
     * gives 7 in either mode.
     */
    internal fun onHourScrollSelected(position: Int) {
        currentHourPosition = position
        selectedHour = if (isSystem24) {
            position % 24
        } else {
            position % 12
        }
        currentHour = selectedHour
        binding.alarmCircle.setHour(selectedHour)
        if (!isSystem24 && selectedHour==0){
            binding.wheelViewHour.announceForAccessibility("12")
        }else{
            binding.wheelViewHour.announceForAccessibility(selectedHour.toString())
        }
    }

    /**
     * Position modulo 60 gives the minute, e.g. 165 gives 45; the clock face and currentMinute
     * follow.
     */
    internal fun onMinuteScrollSelected(position: Int) {
        currentMinutePosition = position
        selectMinute = position % 60
        currentMinute = selectMinute
        binding.alarmCircle.minute = selectMinute
        binding.wheelViewHour.announceForAccessibility(selectMinute.toString())
    }

    /**
     * Even positions are AM and odd ones PM, which is why setViewData starts the wheel at 200 or
     * 201.
     */
    internal fun onAmPmScrollSelected(position: Int) {
        currentAmPmPosition = position
        val amPm = position%2
        val hint = if (amPm == 0) "AM" else "PM"
        selectedPm = amPm
        binding.wheelViewHour.announceForAccessibility(hint)
    }

    private fun postAlarm() {
        alarm?.let {
            if (selectMinute > -1) {
                it.minute = selectMinute
            }
            if (selectedHour > -1) {
                it.hour = selectedHour
            }

            // In 12-hour mode the wheel gives 0-11, so PM adds 12 (7 becomes 19) and AM strips 12
            // from an hour left unchanged (19 becomes 7). In 24-hour mode selectedPm stays -1 and
            // the hour is kept.
            var hour = it.hour
            // apply the AM/PM wheel selection to the hour
            if (selectedPm == 1) {
                if (hour < 12) {
                    hour += 12
                }
            } else if (selectedPm == 0) {
                if (hour >= 12) {
                    hour -= 12
                }
            }
            it.hour = hour
            // A one-shot alarm rings at the next occurrence of its time: today if that is still
            // ahead, else tomorrow. It is always enabled on save.
            if (!it.isRepeats) {
                val timeSetByUser = LoggingUtil.getTime(it.hour, it.minute)
                val currTime = LoggingUtil.getTimeNow()
                if (timeSetByUser > currTime) {
                    it.ringTime = timeSetByUser
                } else {
                    it.ringTime = LoggingUtil.getTimeTomorrow(it.hour, it.minute)
                }
                it.isEnabled = true
            } else {
                // A repeating alarm clears ringTime to 0; it is enabled here only when
                // storedRingTime is non-zero, otherwise its enabled flag is left as it was.
                if (alarm!!.storedRingTime != 0L) {
                    it.isEnabled = true
                }
                it.ringTime = 0
            }
        }
        // Posted sticky so a subscriber registered after this activity finishes still receives the
        // latest event.
        EventBus.getDefault().postSticky(alarmEvent)
        finish()
    }

    private fun setViewData() {
        // The 120 offset lets the wheels scroll either way from the start. Since 120 is a multiple
        // of 12, 24 and 60, position modulo still gives the value: hour 7 is position 127 and
        // minute 45 is 165.
        val hourPosition = alarm!!.hour + 120
        val minutePosition = 120 + alarm!!.minute
        val amPmPosition = if (alarm!!.hour >= 12) 201 else 200
        currentHourPosition = hourPosition
        currentMinutePosition = minutePosition
        currentAmPmPosition = amPmPosition
        binding.wheelViewHour.scrollToPosition(currentHourPosition)
        binding.wheelViewMinute.scrollToPosition(currentMinutePosition)
        if (!isSystem24) {
            binding.wheelViewAmPm.scrollToPosition(currentAmPmPosition)
            // Seeds the AM/PM choice from the stored hour, e.g. 19:00 starts at 201 and gives 1,
            // so postAlarm keeps the half of day even if the wheel is never touched.
            selectedPm = currentAmPmPosition % 2
        }

        // center the selected items once the wheels have been laid out
        Observable.timer(100, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .to(autoDispose<Long>())
                .subscribe(Consumer<Long> { aLong ->
                    scrollToViewCenter(binding.wheelViewHour, hourPosition, hourSnapHelper)
                    scrollToViewCenter(binding.wheelViewMinute, minutePosition, minuteSnapHelper)
                    if (!isSystem24) {
                        scrollToViewCenter(binding.wheelViewAmPm, amPmPosition, amPmSnapHelper)
                    }
                })

        // The spoken hour follows the clock format: in 12-hour mode 13 reads as 1 and 0 reads as
        // 12.
        var hour = if (isSystem24) alarm!!.hour else alarm!!.hour % 12
        if (!isSystem24 && hour == 0) {
            hour = 12
        }
        var min = alarm!!.minute
        val amPm = if (alarm!!.hour >= 12) "PM" else "AM"
        binding.wheelViewHour.contentDescription =hour.toString() + " "+getString(R.string.hours) +" ,"+ getString(R.string.alarm_scroll_edit)
        binding.wheelViewMinute.contentDescription =min.toString() + " "+getString(R.string.minutes) +" ,"+ getString(R.string.alarm_scroll_edit)
        binding.wheelViewAmPm.contentDescription =amPm +" "+ getString(R.string.alarm_scroll_edit)
    }

    /**
     * scrollToPosition only brings the item into view. This measures how far the snap helper would
     * still move it and re-scrolls with that vertical distance as an offset. Nothing happens if
     * the item has not been laid out yet.
     */
    private fun scrollToViewCenter(recyclerView: RecyclerView, position: Int, snapHelper: SnapHelper) {
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val targetView = layoutManager.findViewByPosition(position)

        if (targetView != null) {
            val distances = snapHelper.calculateDistanceToFinalSnap(layoutManager, targetView)
            if (distances != null && (distances[0] != 0 || distances[1] != 0)) {
                layoutManager.scrollToPositionWithOffset(position, Math.abs(distances[1]))
            }
        }
    }

    private fun initView() {
        // Each wheel gets its layout manager, adapter and snap helper here; the lazy managers and
        // helpers are created on this first use.
        binding.textMiddle.visibility = android.view.View.VISIBLE
        binding.alarmCircle.setRedAlarm(alarm)
        binding.wheelViewHour.layoutManager = hourLayoutManager
        binding.wheelViewHour.adapter = AlarmHourAdapter()
        hourSnapHelper.attachToRecyclerView(binding.wheelViewHour)
        binding.wheelViewMinute.layoutManager = minuteLayoutManager
        binding.wheelViewMinute.adapter = AlarmMinuteAdapter()
        minuteSnapHelper.attachToRecyclerView(binding.wheelViewMinute)
        enableTalkback(binding.wheelViewHour)
        enableTalkback(binding.wheelViewMinute)
        if (!isSystem24) {
            binding.wheelViewAmPm.layoutManager = amPmLayoutManager
            binding.wheelViewAmPm.adapter = AlarmAmPmAdapter()
            amPmSnapHelper.attachToRecyclerView(binding.wheelViewAmPm)
            enableTalkback(binding.wheelViewAmPm)
        } else{
            // In 24-hour mode the AM/PM wheel is hidden and never given an adapter, so it reports
            // no selections.
            binding.wheelViewAmPm.visibility = android.view.View.GONE
        }

        // The delegate list's snap selection smooth-scrolls the real wheel named by
        // delegateWheelId; while that id is -1 or names another view, selections are ignored.
        if (isTalkback) {
            binding.rlDelegate.visibility = View.VISIBLE
            binding.rlDelegate.layoutManager = delegateLayoutManager
            delegateSnapHelper.attachToRecyclerView(binding.rlDelegate)
            binding.rlDelegate.addOnScrollListener(object : SnapOnScrollListener(delegateSnapHelper) {
                override fun onPositionSelected(position: Int) {
                    when(delegateWheelId){
                        R.id.wheelView_hour -> {
                            binding.wheelViewHour.smoothScrollToPosition(position)
                        }
                        R.id.wheelView_minute -> {
                            binding.wheelViewMinute.smoothScrollToPosition(position)
                        }
                        R.id.wheelView_am_pm -> {
                            binding.wheelViewAmPm.smoothScrollToPosition(position)
                        }
                    }
                }
            })

            // An accessibility action on the repeat row also goes through switchDelegateTo; its id
            // falls to the else branch, which detaches the delegate adapter.
            enableTalkback(binding.llRepeat)
        }
    }

    /**
     * Swaps in the matching delegate adapter and scrolls it to that wheel's stored position so
     * both lists line up; any other id clears the adapter.
     */
    private fun switchDelegateTo(id: Int){
        if (delegateWheelId == id){
            return
        }
        delegateWheelId = id
        when(id){
            R.id.wheelView_hour ->{
               binding.rlDelegate.adapter = delegateHourAdapter
                binding.rlDelegate.scrollToPosition(currentHourPosition)
            }
            R.id.wheelView_minute ->{
                binding.rlDelegate.adapter = delegateMinuteAdapter
                binding.rlDelegate.scrollToPosition(currentMinutePosition)
            }
            R.id.wheelView_am_pm ->{
                binding.rlDelegate.adapter = delegateAmPmAdapter
                binding.rlDelegate.scrollToPosition(currentAmPmPosition)
            }
            else -> {
                binding.rlDelegate.adapter = null
            }
        }
    }

    private fun enableTalkback(view: View){
        ViewCompat.setAccessibilityDelegate(view,object :AccessibilityDelegateCompat(){
            // Reporting the view as a scrollable ScrollView makes screen readers offer scroll
            // actions on it.
            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                info.isScrollable = true
                info.className = "android.widget.ScrollView"
                super.onInitializeAccessibilityNodeInfo(host, info)
            }

            // Any accessibility action on the view first points the delegate list at it, then is
            // handled normally.
            override fun performAccessibilityAction(host: View, action: Int, args: Bundle?): Boolean {
                if (isTalkback){
                    switchDelegateTo(host.id)
                }
                return super.performAccessibilityAction(host, action, args)
            }
        })
    }

    /**
     * The default time is one minute from now; Calendar carries over, so 23:59 gives 0:00. The
     * alarm starts one-shot, silent, with the placeholder label and the map from
     * getRepeatWeekMap(null).
     */
    private fun createNewAlarm(): Alarm {
        val alarm = Alarm()
        val c = Calendar.getInstance()
        c.add(Calendar.MINUTE, 1)
        alarm.hour = c.get(Calendar.HOUR_OF_DAY)
        alarm.minute = c.get(Calendar.MINUTE)
        alarm.id = 0
        alarm.isRepeats = false
        alarm.label = getString(R.string.alarm_label_placeholder_text)
        alarm.labelResId = R.string.alarm_label_placeholder_text
        val alarmSound = AlarmSoundItemViewModel(getString(R.string.silent),"", "",false, true)
        alarmSound.resId = R.string.silent
        alarm.alarmSound = alarmSound
        alarm.repeatIntervalMap = Constants.getRepeatWeekMap(null)
        return alarm
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A result without data is ignored even when it is RESULT_OK.
        if (data == null) {
            return
        }

        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                Constants.REQUEST_CODE_REPEAT -> {
                    val list = data.getStringArrayListExtra("KEY_REPEAT")
                    if(list!=null){
                        setAlarmRepeatDays(list)
                    }

                }
                Constants.REQUEST_CODE_LABEL -> {
                    alarm!!.label = data.getStringExtra("KEY_LABEL")
                    alarm!!.labelResId = data.getIntExtra("KEY_LABEL_ID",0)
                    // A resource id of 0 means the label is user text; otherwise the string
                    // resource is shown.
                    if (alarm!!.labelResId == 0){
                        binding.textLabel.text = alarm?.label
                    }else{
                        binding.textLabel.setText(alarm!!.labelResId)
                    }

                }
            }
        }
    }

    /**
     * Every key in ALL_REPEAT_DAYS gets true or false, so the map is complete. An empty list turns
     * the alarm back into a one-shot alarm.
     */
    private fun setAlarmRepeatDays(checkedDays: MutableList<String>) {
        val newRepeatIntervals = HashMap<String, Boolean?>()

        for (repeatDay in Constants.ALL_REPEAT_DAYS) {
            newRepeatIntervals[repeatDay] = checkedDays.contains(repeatDay)
        }

        val bitmaskResult = Constants.getRepeatIntervalBitMask(checkedDays)
        val repeatString = Constants.getRepeatsDisplayString(checkedDays, bitmaskResult)
        alarm!!.isRepeats = checkedDays.isNotEmpty()
        alarm!!.repeatInterval = bitmaskResult
        alarm!!.repeatIntervalString = repeatString
        alarm!!.repeatIntervalMap = newRepeatIntervals
        updateRepeatText()
    }

    /**
     * Refreshes the repeat, label and sound rows from alarm; a null alarm leaves them untouched.
     */
    private fun updateRepeatText() {
        if (alarm != null) {
            if (alarm!!.isRepeats) {
                val repeatString = alarm!!.repeatText
                binding.textRepeat.text = repeatString
                binding.textRepeat.contentDescription = repeatString
            } else {
                binding.textRepeat.text = CommonUtils.getString(R.string.alarm_repeat_never)
                binding.textRepeat.contentDescription = CommonUtils.getString(R.string.alarm_repeat_never)
            }
            if (alarm!!.labelResId == 0) {
                binding.textLabel.text = alarm!!.label
            } else {
                binding.textLabel.setText(alarm!!.labelResId)
            }
            // A sound with resId 0 shows its stored title, replaced by the system ringtone title
            // when its URI matches a ringtone.
            if (alarm!!.alarmSound.resId == 0) {
                binding.textSound.text = alarm!!.alarmSound.alarmSoundTitle
                val soundUri = alarm!!.alarmSound.alarmSoundUri
                val soundTitle = getSystemRingText(soundUri)
                if (!TextUtils.isEmpty(soundTitle)) {
                    binding.textSound.text = soundTitle
                }
            } else {
                binding.textSound.setText(alarm!!.alarmSound.resId)
            }
        }
    }

    /**
     * Delivered on the main thread; replaces the alarm's sound and updates only the sound row,
     * without the ringtone title lookup used in updateRepeatText.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAlarmChanged(ring: AlarmSoundItemViewModel) {
        alarm?.alarmSound = ring
        if (ring.resId == 0) {
            binding.textSound.text = ring.alarmSoundTitle
        } else {
            binding.textSound.text = getString(ring.resId)
        }
    }

    /**
     * Reads the colon-separated list of enabled accessibility services and returns true as soon as
     * one entry contains any of the fixed screen-reader component names; a missing setting gives
     * false.
     */
    private fun isAccessibilityEnabled(): Boolean {
        val accessibilityEnabled = Settings.Secure.getString(contentResolver, "enabled_accessibility_services")
        if (accessibilityEnabled != null) {
            val mStringColonSplitter = TextUtils.SimpleStringSplitter(':')
            mStringColonSplitter.setString(accessibilityEnabled)
            while (mStringColonSplitter.hasNext()) {
                val accessibilityService = mStringColonSplitter.next()
                Log.d("accessabilityService", "Setting: $accessibilityService")
                if (accessibilityService.contains("com.google.android.marvin.talkback/com.google.android.marvin.talkback.TalkBackService", false)
                        || accessibilityService.contains("com.google.android.marvin.talkback/.TalkBackService", false)
                        || accessibilityService.contains("com.bjbyhd.screenreader_huawei.ScreenReaderService", false)
                        || accessibilityService.contains("com.android.tback/com.google.android.marvin.talkback.TalkBackService", false)
                        || accessibilityService.contains("com.dianming.phoneapp/com.dianming.phoneapp.MyAccessibilityService", false)) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Walks the ringtone list until an entry's URI string equals uri and returns its title; an
     * empty uri or no match gives an empty string.
     */
    private fun getSystemRingText(uri: String?): String {
        if (TextUtils.isEmpty(uri)) {
            return ""
        }
        val manager = RingtoneManager(this)
        manager.setType(RingtoneManager.TYPE_RINGTONE)

        val cursor = manager.cursor
        while (cursor.moveToNext()) {
            val ringtoneTitle = cursor.getString(RingtoneManager.TITLE_COLUMN_INDEX)
            val ringtoneUri = manager.getRingtoneUri(cursor.position)
            if (TextUtils.equals(uri, ringtoneUri?.toString())) {
                return ringtoneTitle
            }
        }
        return ""
    }
}
