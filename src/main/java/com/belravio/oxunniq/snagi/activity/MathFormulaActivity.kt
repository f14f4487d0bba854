/*
 * Builds a top bar over scrolling text from the grade and title passed by start(). It reads the
 * whole formula list again through DataSource and takes the first entry whose grade and title both
 * match. The pair passed in must therefore come from that list.
 */
package com.belravio.oxunniq.snagi.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.belravio.oxunniq.snagi.data.DataSource
import com.qmuiteam.qmui.widget.QMUITopBarLayout

/**
 * Shows the formulas of one entry of the formula list, found by its grade and title.
 */
class MathFormulaActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val grade = intent.getStringExtra(EXTRA_GRADE)
        val title = intent.getStringExtra(EXTRA_TITLE)
        // first throws NoSuchElementException when nothing matches, for example a title paired
        // with another grade.
        val entry = DataSource.getDataList().first { it.grade == grade && it.title == title }
        val topBar = QMUITopBarLayout(this)
        topBar.setTitle(title)
        val formulas = TextView(this)
        // Padding is in pixels, so it looks smaller on denser screens.
        formulas.setPadding(48, 48, 48, 48)
        formulas.textSize = 18f
        // The grade heads the text, and each formula follows after a blank line.
        formulas.text = "$grade\n\n" + entry.formulas.joinToString("\n\n")
        val scrollView = ScrollView(this)
        scrollView.addView(formulas)
        val layout = LinearLayout(this)
        layout.orientation = LinearLayout.VERTICAL
        layout.addView(topBar)
        layout.addView(scrollView)
        setContentView(layout)
    }

    companion object {
        private const val EXTRA_GRADE = "grade"
        private const val EXTRA_TITLE = "title"

        fun start(context: Context, grade: String, title: String) {
            context.startActivity(
                Intent(context, MathFormulaActivity::class.java)
                    .putExtra(EXTRA_GRADE, grade)
                    .putExtra(EXTRA_TITLE, title)
            )
        }
    }
}
