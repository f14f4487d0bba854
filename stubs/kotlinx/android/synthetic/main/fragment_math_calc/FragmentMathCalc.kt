/*
 * Stand-in for the retired Kotlin Android Extensions plugin: the views of fragment_math_calc that
 * MathCalcFragment reads, each looked up in the fragment's view.
 */
package kotlinx.android.synthetic.main.fragment_math_calc

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.belravio.oxunniq.snagi.R
import com.flyco.tablayout.SlidingTabLayout
import com.qmuiteam.qmui.widget.QMUITopBarLayout

/**
 * Each access looks the view up again and throws through requireView when the fragment has no
 * view. Kotlin Android Extensions cached found views per fragment and gave null when getView() was
 * null.
 */
private fun <T : View> Fragment.find(id: Int): T = requireView().findViewById<T>(id)

val Fragment.math_calc_top_bar: QMUITopBarLayout get() = find(R.id.math_calc_top_bar)
val Fragment.recycler_calc_record: RecyclerView get() = find(R.id.recycler_calc_record)
val Fragment.recycler_keyboard: RecyclerView get() = find(R.id.recycler_keyboard)
val Fragment.et_math_calc: EditText get() = find(R.id.et_math_calc)
val Fragment.tv_calc_result: TextView get() = find(R.id.tv_calc_result)
val Fragment.tv_calc_state: TextView get() = find(R.id.tv_calc_state)
val Fragment.math_calc_keyboard_del: View get() = find(R.id.math_calc_keyboard_del)
val Fragment.math_calc_menu: View get() = find(R.id.math_calc_menu)
val Fragment.v_mask: View get() = find(R.id.v_mask)
val Fragment.math_calc_constraint_layout: View get() = find(R.id.math_calc_constraint_layout)
val Fragment.tab_layout: SlidingTabLayout get() = find(R.id.tab_layout)
val Fragment.vp_1: ViewPager get() = find(R.id.vp_1)
