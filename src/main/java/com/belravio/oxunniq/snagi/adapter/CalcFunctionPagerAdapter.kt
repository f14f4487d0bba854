/*
 * Supplies two ViewPager pages. Each page is a three-column grid of buttons, built on demand from
 * the parallel arrays titles and pages.
 */
package com.belravio.oxunniq.snagi.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.GridLayout
import androidx.viewpager.widget.PagerAdapter

/**
 * The side panel's pages: the functions and constants that the keypad lacks. A tap hands the
 * key's text to onKey.
 */
class CalcFunctionPagerAdapter(private val onKey: (String) -> Unit) : PagerAdapter() {

    /**
     * titles[i] names pages[i], so the two arrays must stay the same length.
     */
    private val titles = arrayOf("函数", "常数")
    /**
     * The function keys end in "(" because CalcEngine requires a name to be followed by an opening
     * bracket; the closing bracket is typed separately.
     */
    private val pages = arrayOf(
        arrayOf("sin(", "cos(", "tan(", "asin(", "acos(", "atan(", "ln(", "log(", "√"),
        arrayOf("π", "e")
    )

    override fun getCount() = pages.size

    override fun getPageTitle(position: Int) = titles[position]

    /**
     * The page view itself is the object that instantiateItem returns, so identity is the test.
     */
    override fun isViewFromObject(view: View, obj: Any) = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val page = GridLayout(container.context)
        page.columnCount = 3
        for (key in pages[position]) {
            val button = Button(container.context)
            button.text = key
            // Keeps labels such as "asin(" as written instead of in capitals.
            button.isAllCaps = false
            button.setOnClickListener { onKey(key) }
            page.addView(button)
        }
        // The pager needs the page inside the container before instantiateItem returns;
        // destroyItem removes the same view.
        container.addView(page)
        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) = container.removeView(obj as View)
}
