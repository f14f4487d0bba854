/*
 * Drives a calculator screen: a grid keypad edits an expression in a text field, and CalcEngine
 * evaluates it on a background thread whose result is posted back to the UI thread and shown in
 * the output view. Only one worker runs at a time, because runningThread is the busy marker that
 * the insertion, memory and jsq_36 paths check, and each worker clears it when its result is
 * posted. A stored value kept as a string is updated in two steps: the editor expression is
 * evaluated first, then the stored value combined with that result. After jsq_36, the next
 * finished result is moved into the editor and an entry animation plays.
 */
package com.belravio.oxunniq.snagi.fragment

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belravio.oxunniq.snagi.App
import com.belravio.oxunniq.snagi.R
import com.belravio.oxunniq.snagi.ViewIds
import com.belravio.oxunniq.snagi.base.BaseFragment
import com.belravio.oxunniq.snagi.adapter.CalcAdapter
import com.belravio.oxunniq.snagi.decoration.GridSpacingItemDecoration
import com.belravio.oxunniq.snagi.util.EditTextHelper
import com.belravio.oxunniq.snagi.util.KeyLayouts
import com.belravio.oxunniq.snagi.util.helper.CalcEngine
import com.belravio.oxunniq.snagi.util.helper.ClipboardUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.google.android.material.snackbar.Snackbar
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import java.lang.reflect.Method

/**
 * Workers and click handlers read and write the fields below only on the UI thread, since each
 * worker touches them inside runOnUiThread, so no locking is needed between them.
 */
class Tab3Fragment : BaseFragment() {

    private lateinit var mAdapter: CalcAdapter
    private var scientificMode = false
    /**
     * Non-null while a worker's result is pending; new work is refused or skipped until the
     * worker's UI callback sets it back to null.
     */
    private var runningThread: Thread? = null
    /**
     * First element of the most recent worker result, error text included; stays null until a
     * result arrives, and the long-press dialog shows it as is.
     */
    private var lastResult: String? = null

    /**
     * Mirrors whether text_mr is shown, and gates jsq_04 so the stored value is inserted only
     * after a memory key has been used.
     */
    var mrVisible = false
    /**
     * Stored value as engine text, starting at "0"; ValueThread overwrites it with each successful
     * sum or difference.
     */
    var currentValue = "0"
    /**
     * Set by jsq_36 and read when a worker finishes; error results reset it so a failed expression
     * is not replaced by its error message.
     */
    var animateOnResult = false

    override fun getLayoutId() = R.layout.fragment_tab3

    override fun initView() {
        setupKeypad()
        setupInput()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    inner class EvalThread(private val exp: String) : Thread() {
        override fun run() {
            val result = CalcEngine.calculate(exp)
            // The engine call runs on this worker thread, and view updates go back to the UI
            // thread. A result that arrives once the view is gone is dropped.
            hostActivity.runOnUiThread {
                if (view == null) return@runOnUiThread
                // The result destructures into a value and a string flag, and the flag counts as
                // an error only when it equals "true".
                val (value, isError) = result
                if (isError == "true") {
                    requireView().findViewById<TextView>(ViewIds.text_out).text = value
                    // The editor keeps the expression, and later live results stay out of it.
                    animateOnResult = false
                } else {
                    // Each successful evaluation is copied to the clipboard, including the live
                    // ones started by insertText.
                    ClipboardUtil.copy(result[0])
                    requireView().findViewById<TextView>(ViewIds.text_out).text = result[0]
                }
                lastResult = result[0]
                runningThread = null

                // Moves the shown result into the editor and clears the output, so the result
                // becomes the start of the next expression.
                if (animateOnResult) {
                    val text = requireView().findViewById<TextView>(ViewIds.text_out).text
                    requireView().findViewById<TextView>(ViewIds.text_out).text = ""
                    requireView().findViewById<EditText>(ViewIds.editText).setText(text)
                    playEntryAnimation()
                }
            }
        }
    }

    /**
     * Evaluates the editor expression, then, on success, starts a ValueThread that adds it to or
     * subtracts it from currentValue. Example: currentValue "6", editor "2*3" with addition true
     * gives "6+6", and the ValueThread then stores "12".
     */
    inner class ChainThread(private val exp: String, var addition: Boolean) : Thread() {
        override fun run() {
            val result = CalcEngine.calculate(exp)
            hostActivity.runOnUiThread {
                if (view == null) return@runOnUiThread
                val (value, isError) = result
                // Cleared first; a memory update started below holds it until its own result.
                runningThread = null
                if (isError == "true") {
                    requireView().findViewById<TextView>(ViewIds.text_out).text = value
                } else {
                    if (addition) {
                        // The new worker is assigned before this callback returns, so the busy
                        // check in the key handlers keeps refusing work across both steps.
                        runningThread = ValueThread("$currentValue+$value")
                        runningThread?.start()
                    } else {
                        runningThread = ValueThread("$currentValue-$value")
                        runningThread?.start()
                    }
                }
            }
        }
    }

    /**
     * Evaluates the combined stored-value expression built by ChainThread and, on success, keeps
     * the value in currentValue rather than showing it.
     */
    inner class ValueThread(private val exp: String) : Thread() {
        override fun run() {
            val result = CalcEngine.calculate(exp)
            hostActivity.runOnUiThread {
                if (view == null) return@runOnUiThread
                val (value, isError) = result
                if (isError == "true") {
                    requireView().findViewById<TextView>(ViewIds.text_out).text = value
                    animateOnResult = false
                } else {
                    currentValue = value
                }
                runningThread = null

                // If jsq_36 was pressed while the chain was running, the output view's current
                // text is moved into the editor here, even though this worker did not write to
                // that view.
                if (animateOnResult) {
                    val text = requireView().findViewById<TextView>(ViewIds.text_out).text
                    requireView().findViewById<TextView>(ViewIds.text_out).text = ""
                    requireView().findViewById<EditText>(ViewIds.editText).setText(text)
                    playEntryAnimation()
                }
            }
        }
    }

    /**
     * Clears the flag first, so one press of jsq_36 animates at most once. The editor and its
     * scroll view share one set that slides them down from 100 pixels above their place while
     * fading from 0.1 to full opacity over one second.
     */
    fun playEntryAnimation() {
        animateOnResult = false
        val alphaAnimation = AlphaAnimation(0.1f, 1.0f)
        val translateAnimation = TranslateAnimation(1f, 1f, -100f, 1f)
        val animationSet = AnimationSet(true)
        animationSet.addAnimation(translateAnimation)
        animationSet.addAnimation(alphaAnimation)
        animationSet.duration = 1000L
        requireView().findViewById<View>(ViewIds.editText).startAnimation(animationSet)
        requireView().findViewById<View>(ViewIds.scrollView).startAnimation(animationSet)
    }

    private fun setupInput() {
        // Caps the editor text size at 28 and keeps it to a single line.
        val helper = EditTextHelper.create(requireView().findViewById(ViewIds.editText))
        helper.setMaxTextSize(28f)
        helper.setMaxLines(1)
        // Focus is requested so the cursor shows and selectionStart and selectionEnd give a usable
        // insertion point for the keypad.
        requireView().findViewById<EditText>(ViewIds.editText).requestFocus()
        requireView().findViewById<EditText>(ViewIds.editText).requestFocusFromTouch()

        requireView().findViewById<EditText>(ViewIds.editText).addTextChangedListener(InputWatcher())

        val mgr = hostActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Keep the system keyboard from showing; input comes from the on-screen keypad.
        val setShowSoftInputOnFocus: Method
        try {
            val cls: Class<EditText> = EditText::class.java
            // Looked up by reflection at run time; if the lookup or call throws, the error is
            // printed and setup continues with only the hide call below.
            setShowSoftInputOnFocus = cls.getMethod("setShowSoftInputOnFocus", Boolean::class.javaPrimitiveType)
            setShowSoftInputOnFocus.isAccessible = true
            setShowSoftInputOnFocus.invoke(requireView().findViewById<EditText>(ViewIds.editText), false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Hides any keyboard already showing, which the reflective call alone would not do.
        mgr.hideSoftInputFromWindow(requireView().findViewById<EditText>(ViewIds.editText).windowToken, 0)


        requireView().findViewById<TextView>(ViewIds.text_out).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val result = requireView().findViewById<TextView>(ViewIds.text_out)
                val value = result.text.toString()
                if (value.isNotEmpty()) {
                    // Copies only when the output is non-empty, so tapping a blank result does
                    // nothing.
                    App.getInstance().copy(value)
                }
            }
        })

        requireView().findViewById<TextView>(ViewIds.text_out).setOnLongClickListener(object : View.OnLongClickListener {
            override fun onLongClick(v: View): Boolean {
                val builder = AlertDialog.Builder(hostActivity)
                builder.setTitle("运算结果")
                builder.setMessage(lastResult)
                builder.setPositiveButton("确定", null)
                builder.show()
                // Returning true consumes the long press, so the click listener does not also run.
                return true
            }
        })
    }

    private fun setupKeypad() {
        // Six columns, with spacing given in pixels converted from 14 dp and 7 dp.
        requireView().findViewById<RecyclerView>(ViewIds.rv).layoutManager = GridLayoutManager(hostActivity, 6)
        requireView().findViewById<RecyclerView>(ViewIds.rv).addItemDecoration(
            GridSpacingItemDecoration(
                6,
                QMUIDisplayHelper.dp2px(appContext,14),
                QMUIDisplayHelper.dp2px(appContext,7)
            )
        )
        mAdapter = CalcAdapter()
        requireView().findViewById<RecyclerView>(ViewIds.rv).setAdapter(mAdapter)
        // Items are drawable resource ids, and the click handler below matches on them, so one
        // handler serves both key lists.
        mAdapter.setList(KeyLayouts.basicKeys())
        // Only taps on the iv child of an item reach the listener.
        mAdapter.addChildClickViewIds(R.id.iv)

        mAdapter.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                when (mAdapter.getItem(position)) {
                    R.mipmap.jsq_01 -> {
                        // Resets the stored value and hides the marker; because mrVisible was just
                        // set to false, the visibility expression always resolves to GONE.
                        currentValue = "0"
                        mrVisible = false
                        requireView().findViewById<View>(ViewIds.text_mr).visibility = if (!mrVisible) View.GONE else View.VISIBLE
                    }
                    // Shows the marker even when the busy check refuses the work and only a
                    // Snackbar appears.
                    R.mipmap.jsq_02 -> {
                        mrVisible = true
                        requireView().findViewById<View>(ViewIds.text_mr).visibility = View.VISIBLE
                        if (runningThread != null) {
                            val sb = Snackbar.make(view, "请等待当前运算完成", Snackbar.LENGTH_SHORT)
                            sb.setAction("停止运算", View.OnClickListener { })
                            sb.show()
                        } else {
                            // Starts the two-step add-to-memory chain with the editor's current
                            // text.
                            runningThread =
                                ChainThread(requireView().findViewById<EditText>(ViewIds.editText).text.toString(), true)
                            runningThread?.start()
                        }
                    }
                    R.mipmap.jsq_03 -> {
                        mrVisible = true
                        requireView().findViewById<View>(ViewIds.text_mr).visibility = View.VISIBLE
                        if (runningThread != null) {
                            val sb = Snackbar.make(view, "请等待当前运算完成", Snackbar.LENGTH_SHORT)
                            sb.setAction("停止运算", View.OnClickListener { })
                            sb.show()
                        } else {
                            // Same chain as jsq_02, but with subtraction: currentValue "5", editor
                            // "2" leads to "5-2" and a stored "3".
                            runningThread =
                                ChainThread(requireView().findViewById<EditText>(ViewIds.editText).text.toString(), false)
                            runningThread?.start()
                        }
                    }
                    R.mipmap.jsq_04 -> {
                        if (mrVisible) {
                            insertText(currentValue)
                        }
                    }
                    R.mipmap.jsq_05 -> {
                        // Calls CalcEngine.stop before clearing the editor; clearing starts no new
                        // evaluation, since InputWatcher does nothing.
                        CalcEngine.stop()
                        requireView().findViewById<EditText>(ViewIds.editText).setText("")
                    }
                    R.mipmap.jsq_06 -> {
                        val text = requireView().findViewById<EditText>(ViewIds.editText).text
                        val start = requireView().findViewById<EditText>(ViewIds.editText).selectionStart
                        val end = requireView().findViewById<EditText>(ViewIds.editText).selectionEnd
                        // With no selection, deletes the character before the cursor: "12|3"
                        // becomes "1|3". At position 0 there is nothing to delete, and the return
                        // exits the whole click handler. Deleting starts no evaluation.
                        if (start == end) {
                            if (start == 0) {
                                return
                            }
                            text.delete(start - 1, start)
                        } else {
                            text.delete(start, end)
                        }
                    }
                    R.mipmap.jsq_07 -> insertText("9")
                    R.mipmap.jsq_08 -> insertText("8")
                    R.mipmap.jsq_09 -> insertText("7")
                    R.mipmap.jsq_10 -> insertText("+")
                    R.mipmap.jsq_11 -> insertText("-")
                    R.mipmap.jsq_12 -> insertText("*")
                    R.mipmap.jsq_13 -> insertText("6")
                    R.mipmap.jsq_14 -> insertText("5")
                    R.mipmap.jsq_15 -> insertText("4")
                    R.mipmap.jsq_16 -> insertText("0")
                    R.mipmap.jsq_17 -> insertText(".")
                    R.mipmap.jsq_18 -> insertText("/")
                    R.mipmap.jsq_19 -> insertText("3")
                    R.mipmap.jsq_20 -> insertText("2")
                    R.mipmap.jsq_21 -> insertText("1")
                    R.mipmap.jsq_22 -> insertText("e")
                    R.mipmap.jsq_23 -> insertText("ln()")
                    R.mipmap.jsq_24 -> insertText("log()")
                    R.mipmap.jsq_25 -> insertText("√")
                    R.mipmap.jsq_26 -> insertText("sin()")
                    R.mipmap.jsq_27 -> insertText("cos()")
                    R.mipmap.jsq_28 -> insertText("tan()")
                    R.mipmap.jsq_29 -> insertText("^")
                    R.mipmap.jsq_30 -> insertText("π")
                    R.mipmap.jsq_31 -> insertText("%")
                    R.mipmap.jsq_32 -> insertText("log()")
                    R.mipmap.jsq_33 -> insertText("(")
                    R.mipmap.jsq_34 -> insertText(")")
                    R.mipmap.jsq_35 -> {
                        // Swaps the entire key list, so the grid switches between the basic and
                        // scientific keys.
                        scientificMode = !scientificMode
                        if (scientificMode) {
                            mAdapter.setList(KeyLayouts.scientificKeys())
                        } else mAdapter.setList(KeyLayouts.basicKeys())
                    }
                    R.mipmap.jsq_36 -> {
                        // Set even when busy, so a worker that is already running moves its
                        // finished result into the editor.
                        animateOnResult = true
                        if (runningThread == null) {
                            runningThread = EvalThread(requireView().findViewById<EditText>(ViewIds.editText).text.toString())
                            runningThread?.start()
                        } else {
                            val sb = Snackbar.make(view, "请等待当前运算完成", Snackbar.LENGTH_SHORT)
                            sb.setAction("停止运算", View.OnClickListener { })
                            sb.show()
                        }
                    }
                    R.mipmap.jsq_37 -> insertText("asin()")
                    R.mipmap.jsq_38 -> insertText("acos()")
                    R.mipmap.jsq_39 -> insertText("atan()")
                    else -> {
                    }
                }
            }
        })
    }

    /**
     * Replaces the selection, or inserts at the cursor when there is none. A live evaluation then
     * starts only if no worker is pending, so text typed during one leaves the output at the
     * earlier expression until the next insertion.
     */
    private fun insertText(text: String) {
        val start = requireView().findViewById<EditText>(ViewIds.editText).selectionStart
        val end = requireView().findViewById<EditText>(ViewIds.editText).selectionEnd
        if (start == end) requireView().findViewById<EditText>(ViewIds.editText).text.insert(start, text) else requireView().findViewById<EditText>(ViewIds.editText).text.replace(
            start, end, text
        )
        if (runningThread != null) return
        runningThread = EvalThread(requireView().findViewById<EditText>(ViewIds.editText).text.toString())
        runningThread?.start()
    }

    private class InputWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
        }
    }
}
