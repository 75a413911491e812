/*
 * Lets the user pick media and reports the choice in a tip anchored to the top bar. onAttach
 * registers the result launcher. The buttons wired in initKotlinWidget launch it with picture,
 * multi-picture, video or audio parameters, each tagged by a request code from 1 to 4, and the
 * callback switches on that code to build the message.
 */
package lesson.help.rfour.fragment

import android.content.Context
import android.widget.Button
import androidx.activity.result.ActivityResultLauncher
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.quexin.pickmedialib.PickerMediaContract
import com.quexin.pickmedialib.PickerMediaParameter
import lesson.help.rfour.R
import lesson.help.rfour.base.BaseFragment

/**
 * 测试Fragment(选择器写法)
 */
class TestFragment : BaseFragment() {
    /**
     * Null until onAttach registers it, and the click handlers launch only when it is set.
     */
    private var pickerMedia: ActivityResultLauncher<PickerMediaParameter>? = null
    override fun getLayoutId(): Int = R.layout.fragment_test

    override fun initKotlinWidget() {
        requireView().findViewById<QMUITopBarLayout>(R.id.topBar).setTitle(R.string.app_name)
        requireView().findViewById<Button>(R.id.btn_picker1).setOnClickListener {
            pickerMedia?.run {
                // Picks a single picture with request code 1, so the callback for code 1 shows
                // just the first item's path.
                launch(PickerMediaParameter().picture().requestCode(1))
            }
        }
        requireView().findViewById<Button>(R.id.btn_picker2).setOnClickListener {
            pickerMedia?.run {
                launch(PickerMediaParameter().picture().max(9).requestCode(2))
            }
        }
        requireView().findViewById<Button>(R.id.btn_picker3).setOnClickListener {
            pickerMedia?.run {
                launch(PickerMediaParameter().video().max(9).requestCode(3))
            }
        }
        requireView().findViewById<Button>(R.id.btn_picker4).setOnClickListener {
            pickerMedia?.run {
                launch(PickerMediaParameter().audio().max(9).requestCode(4))
            }
        }
    }

    override fun init() {}

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered in onAttach because AndroidX requires result launchers to be registered
        // before the fragment is created.
        pickerMedia = registerForActivityResult(PickerMediaContract()) { result ->
            if (result.isPicker) {
                // Results not marked as picked, and request codes outside 1 to 4, produce no tip.
                when (result.requestCode) {
                    1 -> {
                        showNormalTip(requireView().findViewById(R.id.topBar),result.resultData[0].path)
                    }
                    2 -> {
                        showNormalTip(requireView().findViewById(R.id.topBar),"选择了${result.resultData.size}张图片")

                    }
                    3 -> {
                        showNormalTip(requireView().findViewById(R.id.topBar),"选择了${result.resultData.size}个视频")
                    }
                    4 -> {
                        showNormalTip(requireView().findViewById(R.id.topBar),"选择了${result.resultData.size}个音频")
                    }
                }
            }
        }
    }
}
