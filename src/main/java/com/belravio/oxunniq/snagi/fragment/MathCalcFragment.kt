/*
 * A calculator screen: a custom key grid and function pages write into an expression field whose
 * system soft keyboard is suppressed. Pressing "=" hands the expression to a background
 * CalcThread, which posts the result, timing and a saved history record back to the UI thread. The
 * calcThread field is the only guard against a second run and is cleared when the posted result is
 * handled. lastResult keeps the full latest answer for the long-press dialog, and a mask view with
 * a sliding panel forms a side menu that insertText also closes.
 */
package com.belravio.oxunniq.snagi.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.belravio.oxunniq.snagi.R
import com.belravio.oxunniq.snagi.ad.AdFragment
import com.belravio.oxunniq.snagi.adapter.CalcFunctionPagerAdapter
import com.belravio.oxunniq.snagi.adapter.CalcKeyboardAdapter
import com.belravio.oxunniq.snagi.adapter.CalcRecordAdapter
import com.belravio.oxunniq.snagi.decoration.GridSpacingItemDecoration
import com.belravio.oxunniq.snagi.util.helper.CalcEngine
import com.belravio.oxunniq.snagi.util.helper.ClipboardUtil
import com.belravio.oxunniq.snagi.entity.MathCalcRecordModel
import com.google.android.material.snackbar.Snackbar
import com.qmuiteam.qmui.util.QMUIDirection
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIViewHelper
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import kotlinx.android.synthetic.main.fragment_math_calc.*
import org.litepal.LitePal

@SuppressLint("SetTextI18n")
class MathCalcFragment : AdFragment() {

    /**
     * Key grid adapter; the click handler treats position 0 as clear-all and "=" as
     * start-calculation, and inserts any other key's text.
     */
    private lateinit var adapter: CalcKeyboardAdapter

    //计算线程
    private var calcThread: Thread? = null

    //上次结果
    private lateinit var lastResult: String

    //记录适配器
    private lateinit var recordAdapter: CalcRecordAdapter

    /**
     * Evaluates one expression snapshot off the main thread, measuring wall time from start to
     * result.
     */
    inner class CalcThread(private val expression: String) : Thread() {
        override fun run() {
            val startTime = System.currentTimeMillis()
            // Display symbols are rewritten before evaluation, so "6÷2×3" reaches CalcEngine as
            // "6/2•3".
            val result = CalcEngine.calculate(expression.replace("÷", "/").replace("×","•"))
            // CalcThread runs off the main thread, so every view update and the record save are
            // posted to the UI thread, and dropped once the view is gone.
            mActivity.runOnUiThread {
                if (view == null) return@runOnUiThread
                tv_calc_state.text = "运算结束，耗时 ${System.currentTimeMillis() - startTime} 毫秒"
                // When the second element is not "true", result[0] is copied to the clipboard
                // first. It is replaced on screen only if it exceeds 1000 UTF-8 bytes, as a
                // 1001-digit number would.
                val shownText = if (result[1] == "true") {
                    result[0]
                } else {
                    ClipboardUtil.copy(result[0])
                    if (result[0].toByteArray().size > 1000) "数值太大，请长按此处显示结果" else result[0]
                }
                tv_calc_result.text = shownText
                // Kept whole, even when the shown text is the placeholder, so the long-press
                // dialog can still show it.
                lastResult = result[0]
                // Clearing this lets the next "=" press start a new thread instead of showing the
                // wait message.
                calcThread = null
                //保存记录
                val calcRecordModel = MathCalcRecordModel()
                // The stored record is the raw input plus the answer, e.g. "1+2=3", not the
                // symbol-rewritten form.
                calcRecordModel.content = "$expression=${result[0]}"
                calcRecordModel.save()
                recordAdapter.addData(calcRecordModel)
                // New records are appended at the end, so the last position is the newest.
                recycler_calc_record.scrollToPosition(recordAdapter.itemCount - 1)
            }
        }
    }

    //插入文字
    fun insertText(str:String){
        // With a selection, the selection is replaced by str; otherwise str is inserted at the
        // cursor. Called by the key grid and by the function pager.
        val editText = et_math_calc
        val start = editText.selectionStart
        val end = editText.selectionEnd
        val content = editText.text
        if (start == end) {
            content.insert(start, str)
        } else {
            content.replace(start, end, str)
        }
        // Inserting closes an open side panel by reusing the mask's click handler.
        if (v_mask.visibility == View.VISIBLE){
            v_mask.performClick()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_math_calc
    }

    /**
     * Wires the help dialog, history list, expression field, delete key, key grid, side panel,
     * result long-press and function tabs.
     */
    override fun initView() {
        math_calc_top_bar.addRightImageButton(
            R.mipmap.ic_helper,
            R.id.top_bar_right_image
        )
            .setOnClickListener {
                val dialogBuilder = QMUIDialog.MessageDialogBuilder(mContext)
                //设置标题
                dialogBuilder.setTitle("使用说明")
                dialogBuilder.setMessage(R.string.scientific_computing_help)
                dialogBuilder.addAction("确定") { dialog, _ -> dialog.dismiss() }
                dialogBuilder.show()
            }
        //初始化 记录
        recordAdapter = CalcRecordAdapter()
        recycler_calc_record.layoutManager = LinearLayoutManager(mContext)
        recycler_calc_record.adapter = recordAdapter
        // Loads every saved record in the order LitePal returns them and jumps to the last one.
        recordAdapter.setList(LitePal.findAll(MathCalcRecordModel::class.java))
        if (recordAdapter.itemCount > 0) {
            recycler_calc_record.scrollToPosition(recordAdapter.itemCount - 1)
        }
        //初始化表达式
        et_math_calc.requestFocus()
        et_math_calc.requestFocusFromTouch()
        val inputManager =
            mActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        //获取焦点时不弹出系统软键盘
        try {
            // setShowSoftInputOnFocus is called reflectively with false so focus opens no system
            // keyboard. Any failure is only printed, and the hide call below still runs.
            val cls: Class<EditText> = EditText::class.java
            val setShowSoftInputOnFocus =
                cls.getMethod("setShowSoftInputOnFocus", Boolean::class.javaPrimitiveType)
            setShowSoftInputOnFocus.isAccessible = true
            setShowSoftInputOnFocus.invoke(et_math_calc, false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        inputManager.hideSoftInputFromWindow(et_math_calc.windowToken, 0)
        // With no selection, the character before the cursor is removed: at cursor 3 in "123" this
        // leaves "12". At cursor 0 nothing happens, and a selection is deleted whole.
        math_calc_keyboard_del.setOnClickListener {
            val text = et_math_calc.text
            val editText = et_math_calc
            val start = editText.selectionStart
            val end = editText.selectionEnd
            if (start == end) {
                if (start == 0) {
                    return@setOnClickListener
                }
                text.delete(start - 1, start)
            } else {
                text.delete(start,end)
            }
        }
        adapter = CalcKeyboardAdapter()
        adapter.addChildClickViewIds(R.id.tv_item)
        adapter.setOnItemChildClickListener { _, view, position ->
            if (position == 0) {
                // Clearing also asks the engine to stop any running calculation.
                CalcEngine.stop()
                tv_calc_result.text = ""
                tv_calc_state.text = ""
                et_math_calc.setText("")
                return@setOnItemChildClickListener
            }
            // The key label's "·" becomes ".", so the decimal point is inserted as a period.
            val str: String = adapter.getItem(position).replace("·", ".")
            if (str == "=") {
                // Only one calculation runs at a time; a second "=" shows a snackbar that can stop
                // the current one.
                if (calcThread == null) {
                    calcThread =
                        CalcThread(et_math_calc.text.toString())
                    calcThread?.start()
                } else {
                    Snackbar.make(view, "请等待当前运算完成", Snackbar.LENGTH_SHORT).apply {
                        setBackgroundTint(Color.parseColor("#498CFF"))
                        setAction("停止运算") {
                            CalcEngine.stop()
                        }
                        show()
                    }
                }
            } else {
                insertText(str)
            }
        }
        //初始化键盘
        recycler_keyboard.layoutManager = GridLayoutManager(mContext, 6)
        // The spacing decoration is given the same 6-column span as the grid layout.
        recycler_keyboard.addItemDecoration(
            GridSpacingItemDecoration(
                6,
                QMUIDisplayHelper.dp2px(mContext, 14),
                QMUIDisplayHelper.dp2px(mContext, 7)
            )
        )
        recycler_keyboard.adapter = adapter
        //初始化侧边栏
        math_calc_menu.setOnClickListener {
            // The mask becomes visible as the menu slides in, so a tap outside the menu reaches
            // the mask and closes it.
            v_mask.visibility = View.VISIBLE
            QMUIViewHelper.slideIn(math_calc_constraint_layout, 200, null, true, QMUIDirection.RIGHT_TO_LEFT)
        }
        v_mask.setOnClickListener {
            v_mask.visibility = View.GONE
            QMUIViewHelper.slideOut(math_calc_constraint_layout, 200, null, true, QMUIDirection.LEFT_TO_RIGHT)
        }
        tv_calc_result.setOnLongClickListener {
            // lastResult is lateinit, so the dialog opens only after at least one result has
            // arrived; the click is consumed either way.
            if (::lastResult.isInitialized) {
                AlertDialog.Builder(mContext).setTitle("运算结果").setMessage(lastResult).setPositiveButton("确定", null).show()
            }
            true
        }
        //初始化 tab
        vp_1.adapter = CalcFunctionPagerAdapter(::insertText)
        // The function pages receive insertText, so their buttons edit the expression just like
        // the key grid.
        tab_layout.setViewPager(vp_1)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
