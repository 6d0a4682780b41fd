/*
 * Lets the user pick an alarm sound. It loads the system ringtones off the main thread, puts a
 * silent entry at the front, and preselects the sound that came in through the intent. Tapping a
 * row plays a preview. Pressing back posts the selected item on the EventBus. A second list can
 * show audio files from MediaStore once storage permission is granted through checkSdPermission.
 * The preview player is started in onCreate and released in onDestroy.
 */
package com.zenvovan.vibio.ui.alarm

import android.media.RingtoneManager
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.zenvovan.vibio.R
import com.zenvovan.vibio.adapter.SingleSelectAdapter
import com.zenvovan.vibio.base.BaseActivity
import com.zenvovan.vibio.bean.AlarmSoundItemViewModel
import com.zenvovan.vibio.databinding.ActivitySoundBinding
import com.zenvovan.vibio.utils.PermissionUtils
import com.zenvovan.vibio.utils.PlayUtils
import com.orhanobut.logger.Logger
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import java.io.File

class SoundActivity : BaseActivity() {

    private lateinit var binding: ActivitySoundBinding

    var ringAdapter: SingleSelectAdapter? = null
    var songAdapter: SingleSelectAdapter? = null
    /**
     * Holds the rows in the same order as ringAdapter, so an adapter position indexes it directly;
     * it stays null until the ringtone scan delivers.
     */
    var ringList: List<AlarmSoundItemViewModel>? = null

    // Filled from the "KEY_SOUND" extra by SoundActivity$$ARouter$$Autowired
    @JvmField
    var alarmSoundItemViewModel: AlarmSoundItemViewModel? = null
    /**
     * Used for previews; init() in onCreate and destroy() in onDestroy bracket its use.
     */
    var playUtils: PlayUtils = PlayUtils.getInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySoundBinding.inflate(layoutInflater)
        // Runs the generated Autowired class, which fills alarmSoundItemViewModel from the intent
        // before the scan result reads it.
        ARouter.getInstance().inject(this)
        setContentView(binding.root)
        initView()
        initToolbar(getString(R.string.alarm_sound))
        playUtils.init()
    }

    override fun onDestroy() {
        super.onDestroy()
        playUtils.destroy()
    }

    private fun initView() {
        binding.rlv.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        ringAdapter = SingleSelectAdapter()
        binding.rlv.adapter = ringAdapter

        // The listener gets the tapped position; before the scan finishes ringList is null and
        // nothing plays.
        ringAdapter?.setItemSelectedListener {
            val ring = ringList?.get(it)
            ring?.let {
                playUtils.play(ring.alarmSoundUri)
            }
        }

        binding.rlvSong.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        songAdapter = SingleSelectAdapter()
        binding.rlvSong.adapter = songAdapter

        // The list becomes visible and the progress view is hidden only when this scan succeeds.
        scanSystemRing()
    }

    override fun onBackPressed() {
        // selectedPosition indexes ringList; if either is null, nothing is posted and back still
        // proceeds.
        val ring: AlarmSoundItemViewModel? = ringAdapter?.selectedPosition?.let { ringList?.get(it) }
        ring?.let {
            it.isChecked = true
            // Receivers of AlarmSoundItemViewModel events elsewhere get the choice, marked
            // checked.
            EventBus.getDefault().post(it)
        }
        super.onBackPressed()
    }

    private fun scanSystemRing() {
        // The emitter sends one list and never completes; the query runs on an io thread, the
        // result is handled on the main thread, and the subscription goes through autoDispose().
        Observable.create<List<AlarmSoundItemViewModel>> {
            it.onNext(getSystemRing())
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .to(autoDispose())
            .subscribe({
                ringList = it
                ringAdapter?.setList(it.map { s -> s.alarmSoundTitle }.toList())

                // 选中当前铃声，找不到时默认选中第一项
                val selectPosition = if (this.alarmSoundItemViewModel!!.resId == 0) {
                    // A resId of 0 means a non-silent sound, matched by URI: a match at index 3
                    // selects 3, and a miss gives -1, which becomes 0. Any other resId selects 0,
                    // the silent entry.
                    ringList?.indexOfFirst { s ->
                            TextUtils.equals(s.alarmSoundUri, this.alarmSoundItemViewModel!!.alarmSoundUri)
                        }?.let { pos -> if (pos < 0) 0 else pos }?: 0
                } else {
                    0
                }

                ringAdapter?.selectedPosition = selectPosition

                binding.rlv.visibility = View.VISIBLE
                binding.progress.visibility = View.GONE
            }, {
                // On error the message is only logged; the progress view stays shown and the list
                // stays hidden.
                Logger.d(it)
            })
    }

    private fun checkSdPermission() {
        // Songs are queried only when every requested permission is granted; an empty result
        // leaves the song list hidden.
        PermissionUtils.requestSdCardPermission(this) { allGranted: Boolean ->
            if (allGranted) {
                Observable.create<List<AlarmSoundItemViewModel>> {
                    it.onNext(getSystemSongs())
                }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .to(autoDispose())
                    .subscribe {
                        val list = it.map { s -> s.alarmSoundTitle }.toList()
                        songAdapter?.setList(list)

                        if (list.isNotEmpty()) {
                            binding.rlvSong.visibility = View.VISIBLE
                        }
                    }
            }
        }
    }

    private fun getSystemRing(): List<AlarmSoundItemViewModel> {
        val map = getRingTones()

        val list = ArrayList<AlarmSoundItemViewModel>()
        // The silent entry is always index 0 and has an empty URI; resId is what later marks it as
        // silent.
        val silent = AlarmSoundItemViewModel(getString(R.string.silent), "", "", false, true)
        silent.resId = R.string.silent
        list.add(silent)
        // The map is a HashMap, so ringtone rows come in hash order, not the cursor's order.
        for ((key, value) in map) {
            list.add(AlarmSoundItemViewModel(key, value, "", false, false))
        }
        return list
    }

    /**
     * Keyed by title: when two ringtones share a title, the later cursor row's URI replaces the
     * earlier one.
     */
    private fun getRingTones(): MutableMap<String, String> {
        val manager = RingtoneManager(this)
        manager.setType(RingtoneManager.TYPE_RINGTONE)
        val cursor = manager.cursor
        val ringtones: MutableMap<String, String> = HashMap()
        while (cursor.moveToNext()) {
            val title = cursor.getString(RingtoneManager.TITLE_COLUMN_INDEX)
            // The cursor position is the index getRingtoneUri expects for that row.
            val pos = cursor.position
            val uri = manager.getRingtoneUri(pos)
            val address = uri.toString()
            ringtones[title] = address
        }
        return ringtones
    }

    private fun getSystemSongs(): List<AlarmSoundItemViewModel> {
        val list = ArrayList<AlarmSoundItemViewModel>()
        val projection = arrayOf(
            MediaStore.Audio.Media.TITLE,
            MediaStore.Audio.Media.ARTIST,
            MediaStore.Audio.Media.DATA
        )
        // A null cursor skips the loop, giving an empty list.
        val cur = contentResolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, null, null, null)
        cur?.let {
            if (it.moveToFirst()) {
                do {
                    val index_title = it.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE)
                    val index_singer = it.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST)
                    val index_absolutePath = it.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA)
                    val singName = it.getString(index_title)
                    val singerName = it.getString(index_singer)
                    // The DATA column's file path is turned into a file URI, which is stored as
                    // the item's sound URI.
                    val file = File(it.getString(index_absolutePath))
                    val uri = Uri.fromFile(file)

                    list.add(AlarmSoundItemViewModel(singName, uri.toString(), singerName, true, false))
                } while (it.moveToNext())
            }

            it.close()
        }

        return list
    }
}
