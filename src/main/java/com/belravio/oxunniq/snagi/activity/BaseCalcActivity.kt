/*
 * Builds the whole screen in code from the shape passed by start(): a top bar, one numeric field
 * per label in FIELDS, a button and a result line. A tap parses every field and hands the numbers
 * to calculate() in FIELDS order. It then prints the perimeter and area through FORMAT, or toasts
 * why it cannot. calculate() and heron() keep no state, so they work without the activity.
 */
package com.belravio.oxunniq.snagi.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.belravio.oxunniq.snagi.entity.GeometryCalcTypeModel
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import java.text.DecimalFormat
import kotlin.math.PI
import kotlin.math.sqrt
import kotlin.math.tan

/**
 * Perimeter and area of one plane shape, from the lengths that the person types.
 */
class BaseCalcActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only start() sets this extra, so an activity started without it fails here at once.
        val type = intent.getParcelableExtra<GeometryCalcTypeModel>(EXTRA_TYPE)!!
        val layout = LinearLayout(this)
        layout.orientation = LinearLayout.VERTICAL
        val topBar = QMUITopBarLayout(this)
        topBar.setTitle(type.title)
        layout.addView(topBar)
        // type.title must be one of the four keys of FIELDS, or getValue throws; the same strings
        // choose the branch in calculate().
        val fields = FIELDS.getValue(type.title).map { label ->
            EditText(this).also {
                it.hint = label
                // Allows digits and a decimal point but no minus sign; calculate() still rejects
                // zero.
                it.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                layout.addView(it)
            }
        }
        val button = Button(this)
        button.text = "计算"
        layout.addView(button)
        val result = TextView(this)
        result.textSize = 18f
        layout.addView(result)
        button.setOnClickListener {
            // Cleared first so that an error toast never leaves the previous answer on screen.
            result.text = ""
            // A blank or non-numeric field, such as "" or ".", parses to null.
            val values = fields.map { it.text.toString().toDoubleOrNull() }
            if (values.contains(null)) return@setOnClickListener toast("请输入完整的数值")
            val answer = calculate(type.title, values.filterNotNull())
                ?: return@setOnClickListener toast("无法构成${type.title}，请检查输入")
            // FORMAT keeps at most four decimals and drops trailing zeros: a circle of radius 1
            // shows 周长：6.2832 and 面积：3.1416.
            result.text = "周长：${FORMAT.format(answer[0])}\n面积：${FORMAT.format(answer[1])}"
        }
        setContentView(layout)
    }

    private fun toast(message: String) = Toast.makeText(this, message, Toast.LENGTH_SHORT).show()

    companion object {
        private const val EXTRA_TYPE = "type"
        private val FORMAT = DecimalFormat("0.####")
        // Each label list gives the index order in which calculate() reads its values, so moving a
        // label means changing calculate() too.
        private val FIELDS = mapOf(
            "三角形" to listOf("边长 a", "边长 b", "边长 c"),
            "四边形" to listOf("边长 a", "边长 b", "边长 c", "边长 d", "对角线 e（分开 a、b 与 c、d）"),
            "正多边形" to listOf("边数 n", "边长 a"),
            "圆形" to listOf("半径 r")
        )

        fun start(context: Context, type: GeometryCalcTypeModel) {
            context.startActivity(Intent(context, BaseCalcActivity::class.java).putExtra(EXTRA_TYPE, type))
        }

        /**
         * The perimeter and the area of the shape, or null when no such shape exists.
         */
        fun calculate(title: String, v: List<Double>): DoubleArray? {
            // Zero or negative values never make a shape, whatever the title.
            if (v.any { it <= 0 }) return null
            // Triangle 3, 4, 5: heron() gets s = 6 and √(6·3·2·1) = 6, so the result is perimeter
            // 12 and area 6.
            return when (title) {
                "三角形" -> heron(v[0], v[1], v[2])?.let { doubleArrayOf(v[0] + v[1] + v[2], it) }
                "四边形" -> {
                    // The quadrilateral is cut along diagonal e into triangles (a, b, e) and (c,
                    // d, e); if either fails to close, there is no such quadrilateral. A unit
                    // square with e = √2 gives two areas of 0.5, so area 1 and perimeter 4.
                    val first = heron(v[0], v[1], v[4]) ?: return null
                    val second = heron(v[2], v[3], v[4]) ?: return null
                    doubleArrayOf(v[0] + v[1] + v[2] + v[3], first + second)
                }
                "正多边形" -> {
                    val n = v[0]
                    // The side count must be a whole number of at least 3, so 2 or 3.5 gives null.
                    if (n < 3 || n != Math.floor(n)) return null
                    // With n = 4 and a = 2 this gives perimeter 8 and area 16/(4·tan(π/4)) = 4.
                    doubleArrayOf(n * v[1], n * v[1] * v[1] / (4 * tan(PI / n)))
                }
                "圆形" -> doubleArrayOf(2 * PI * v[0], PI * v[0] * v[0])
                else -> null
            }
        }

        /** The area of the triangle with sides a, b and c, or null when they do not close one. */
        private fun heron(a: Double, b: Double, c: Double): Double? {
            // Equality is rejected too, so flat sides such as 1, 2, 3 give null rather than an
            // area of 0.
            if (a + b <= c || a + c <= b || b + c <= a) return null
            // s is the half-perimeter; after the check above every factor is positive, so sqrt
            // never sees a negative.
            val s = (a + b + c) / 2
            return sqrt(s * (s - a) * (s - b) * (s - c))
        }
    }
}
