/*
 * Shows the basic-mode explanation screen and lets the user switch the app into that mode, then
 * restarts it from SplashActivity. onCreate builds the views and records a show event. Ticking the
 * checkbox opens a ConfirmDialogFragment tagged "tag_change_mode_base". The dialog answers through
 * confirmDialogResult, which stores running mode 2 and relaunches the app in a fresh task.
 */
package com.evveza.adreader.ui.splash

import android.content.Intent
import android.os.Bundle
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.text.HtmlCompat
import com.evveza.adreader.R
import com.evveza.adreader.activity.SplashActivity
import com.evveza.adreader.activity.EvveZaApplication
import com.evveza.adreader.activity.base.BaseActivity
import com.evveza.adreader.service.db.BiStoreEngine
import com.evveza.adreader.ui.dialogFragment.ConfirmDialogFragment
import com.evveza.common.database.DefaultKV
import config.ReaderConfig

/**
 * 基本功能模式 详细页Activity
 */
class BaseModeDetailActivity : BaseActivity(), ConfirmDialogFragment.ConfirmDialogListener {

    private lateinit var mCheckBox : CheckBox

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_base_mode_detail)
        initViews()
        // The "59-3-1" show event, with an empty parameter map, is recorded on every onCreate, so
        // an activity recreated by the system records it again.
        BiStoreEngine.getInstance().addBiData("59-3-1", "show", HashMap())
    }


    /**
     * 初始化View
     */
    private fun initViews() {
        findViewById<TextView>(R.id.top_bar_title).text = "关于基本功能模式"
        // 富文本
        findViewById<TextView>(R.id.tv_tips_content).text =
            HtmlCompat.fromHtml(resources.getString(R.string.base_mode_detail_content), HtmlCompat.FROM_HTML_MODE_LEGACY)

        // CheckBox
        mCheckBox = findViewById(R.id.cb_base_mode)
        mCheckBox.setOnClickListener {
            // Only the unchecked-to-checked click opens the dialog. Unchecking does nothing, and
            // the box is not reset here.
            if (mCheckBox.isChecked) {
                // 确认Dialog
                val bundle = Bundle()
                bundle.putString("title", "温馨提示")
                bundle.putString("content", "已切换为基本功能模式，请您重新启动应用")
                bundle.putString("okbtn", "我知道了")
                bundle.putString("tag", "tag_change_mode_base")

                val dialogFragment = ConfirmDialogFragment.newInstance(bundle)
                dialogFragment.show(supportFragmentManager, "ConfirmDialogFragment")

            }
        }

        val backImg = findViewById<AppCompatImageView>(R.id.top_bar_l_button)
        backImg.setOnClickListener {
            finish()
        }
    }


    /**
     * Sets running mode 2 first. It then writes "key_enter_mode" only when that key still holds
     * the -1 default, so a mode already stored there is kept. For example, a missing key reads as
     * -1 and becomes 2, while a stored 1 stays 1.
     */
    override fun confirmDialogResult(tag: String?, confirmed: Boolean) {
        ReaderConfig.instance.setRunningMode(2)
        val convert = DefaultKV.getInstance(
            EvveZaApplication.getContext()
        )

        val guideStep = convert.getValue("key_enter_mode", -1)
        // A null value makes the safe-call comparison false, so the key is left unchanged.
        if (guideStep?.toInt() == -1) {
            convert.putValue("key_enter_mode", 2)
        }

        // 启动SplashActivity
        val intent = Intent(this, SplashActivity::class.java)
        // NEW_TASK together with CLEAR_TASK removes the whole current task, this screen included,
        // so SplashActivity starts the app fresh under the new mode.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
    }

}
