/*
 * Drives a translation screen with two language pickers, an input box, a result view and copy and
 * paste buttons. Most buttons store an action code in clickType and call showVideoAd, and the
 * action runs only later, when the fragmentAdClose override reads that code. languageFrom,
 * languageTo and content are shared between the click listeners and that dispatcher, so the code
 * must be set before the ad is shown. translate sends the input with the chosen languages to
 * TranslateUtils and counts each use in shared preferences, refusing once a limit is reached.
 */
package lesson.help.rfour.fragment

import android.content.DialogInterface
import android.text.Editable
import android.text.TextWatcher
import android.widget.Toast

import com.qmuiteam.qmui.util.QMUIKeyboardHelper

import kotlinx.android.synthetic.main.fragment_tab2.*

import lesson.help.rfour.App
import lesson.help.rfour.R
import lesson.help.rfour.ad.AdFragment
import lesson.help.rfour.activty.SettingActivity
import lesson.help.rfour.util.SharedPreferencesUtils
import lesson.help.rfour.util.ThisUtils
import lesson.help.rfour.util.baidu.Callback
import lesson.help.rfour.util.baidu.TranslateUtils
import lesson.help.rfour.view.LanguageDialog

import org.jetbrains.anko.support.v4.startActivity

class Tab2Frament : AdFragment() {
    //0无 1复制, 2选择语言 3粘贴 4转换 5设置 6 复制1 7 粘贴 1 8 翻译
    var clickType = 0
    /**
     * "auto" appears only in the source list from getLanguagesWithAuto, and case 4 refuses to swap
     * while it is selected.
     */
    var languageFrom = "auto"
    var languageTo = "en"
    var content = ""
    override fun getLayoutId(): Int {
        return R.layout.fragment_tab2
    }

    override fun initKotlinWidget() {
        showFeedAd(fl)
        initTranslate()
        topBar.setTitle("翻译器")
        // The settings screen is also gated behind the ad, as code 5.
        topBar.addLeftImageButton(R.mipmap.ic_mine, R.id.topbar_right_btn).setOnClickListener {
            clickType = 5
            showVideoAd()
        }
    }

    private fun initTranslate() {
        // The source picker opens at once, without going through the ad.
        tv_language1.setOnClickListener {
            LanguageDialog(context)
                .addItems(
                    ThisUtils.getLanguagesWithAuto(),
                    DialogInterface.OnClickListener { dialog, which ->
                        val model = ThisUtils.getLanguagesWithAuto()[which]
                        // Choosing the code already used as the target shows a toast and leaves
                        // the dialog open, so both sides can never hold the same code.
                        if (languageTo == model.code) {
                            Toast.makeText(mContext, "请选择不同语言进行翻译！", Toast.LENGTH_SHORT).show()
                        } else {
                            dialog.dismiss()
                            languageFrom = model.code
                            tv_language1.text = model.title
                        }
                    }).show()
        }
        // The target picker opens only after the ad, in case 2 of fragmentAdClose.
        tv_language2.setOnClickListener {
            clickType=2
            showVideoAd()
        }
        change.setOnClickListener {
            clickType=4
            showVideoAd()
        }
        et_translate.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Keeps content in step with the input, but the copy and paste buttons below
                // overwrite it with the result text before the ad.
                content = et_translate.text.toString()
            }
        })
        // Snapshots the result text now, since case 1 copies content rather than reading the view
        // after the ad.
        qib_copy.setOnClickListener {
            content = tv_translate.text.toString()
            clickType=1
            showVideoAd()
        }
        qib_share.setOnClickListener {
            content = tv_translate.text.toString()
            clickType=3
            showVideoAd()
        }
        qib1_copy.setOnClickListener {
            content = tv_translate.text.toString()
            clickType=6
            showVideoAd()
        }
        qib1_share.setOnClickListener {
            content = tv_translate.text.toString()
            clickType=7
            showVideoAd()
        }
        tv.setOnClickListener {
            clickType=8
            showVideoAd()
        }
    }

    override fun fragmentAdClose() {
        // Runs the stored action through the top bar's message queue instead of directly inside
        // this callback.
        topBar.post {
            when (clickType) {
                1 -> {
                    if (content.isNotEmpty()) {
                        App.getContext().copyText(content)
                    } else {
                        showErrorTip(topBar, "没有可以复制的内容")
                    }
                }
                2 -> {
                    LanguageDialog(context)
                        .addItems(
                            ThisUtils.getLanguages(),
                            DialogInterface.OnClickListener { dialog, which ->
                                val model = ThisUtils.getLanguages()[which]
                                if (languageFrom == model.code) {
                                    Toast.makeText(mContext, "请选择不同语言进行翻译！", Toast.LENGTH_SHORT).show()
                                } else {
                                    dialog.dismiss()
                                    languageTo = model.code
                                    tv_language2.text = model.title
                                }
                            }).show()
                }
                3 -> {
                    // This local shadows the field content, and the clipboard is read a second
                    // time for the assignment.
                    val content = App.getContext().paseText()
                    if (content.isNotEmpty()) {
                        tv_translate.text = App.getContext().paseText()
                    } else {
                        showErrorTip(topBar, "粘贴板没有内容")
                    }
                }
                4 -> {
                    // With source "zh" and target "en", a swap leaves source "en" and target "zh",
                    // and the two labels trade texts the same way.
                    if (languageFrom == "auto") {
                        showErrorTip(topBar, "自动模式下不能进行转换")
                    } else {
                        val oldFrom = languageFrom
                        val oldFromTitle = tv_language1.text.toString()
                        tv_language1.text = tv_language2.text
                        tv_language2.text = oldFromTitle
                        languageFrom = languageTo
                        languageTo = oldFrom
                    }
                }
                5 -> {
                    startActivity<SettingActivity>()
                }
                6 -> {
                    // Reads the input box directly and ignores the content field.
                    if (et_translate.text.isNotEmpty()) {
                        App.getContext().copyText(et_translate.text.toString())
                    } else {
                        showErrorTip(topBar, "没有可以复制的内容")
                    }
                }
                7 -> {
                    val content = App.getContext().paseText()
                    if(content.isNotEmpty()){
                        et_translate.setText(App.getContext().paseText())
                    }else{
                        showErrorTip(topBar, "粘贴板没有内容")
                    }
                }
                8->{
                    // Checks the input box, which translate() reads.
                    if(et_translate.text.isNotEmpty()){
                        translate()
                        QMUIKeyboardHelper.hideKeyboard(qib1_copy)
                    }else{
                        Toast.makeText(mContext, "没有可以翻译的内容~", Toast.LENGTH_SHORT).show()

                    }
                }
            }
        }
    }

    fun translate() {
        val t = et_translate.text.toString()
        // Empty input only clears the result and does not count as a use.
        if (t.isEmpty()) {
            tv_translate.text = ""
        } else {
            val util = SharedPreferencesUtils(context, "sp")
            // The counter defaults to 1, so stored values 1 to 6 pass and each is bumped; after
            // six translations it holds 7 and every later call shows the error.
            if (util.getValue("times", 1) >= 7) {
                util.showError()
                return
            }
            // The count rises before the request is sent, so a request that never succeeds still
            // uses up one of the attempts.
            util.putValue("times", (util.getValue("times", 1) + 1))
            TranslateUtils.getTransResult(this, t, languageFrom, languageTo, object : Callback {
                override fun onSuccess(s: String) {
                    // The shown Callback has only onSuccess, so the result view changes only when
                    // a translation string comes back.
                    tv_translate.setText(s)
                }
            })
        }
    }

}
