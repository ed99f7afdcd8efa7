/*
 * Shared activity base that makes subclasses supply a ViewModelFactory and a ViewModel, and shows
 * a confirmation dialog on back press.
 */
package com.ralvovio.core

import android.content.DialogInterface
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import com.ralvovio.heystranger.core.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder

abstract class BaseActivity : AppCompatActivity() {

    abstract val viewModelFactory: ViewModelFactory
    protected abstract val viewModel: ViewModel

    private var isBackPressed = false

    /**
     * The positive button runs the default back handling and the negative button only dismisses
     * the dialog. Cancelling the dialog finishes the whole task through finishAffinity. The
     * trailing let turns the result into Unit.
     */
    override fun onBackPressed() =
        MaterialAlertDialogBuilder(this)
            .setMessage(R.string.want_l)
            .setPositiveButton(R.string.pos) { _, _ -> super.onBackPressed() }
            .setNegativeButton(R.string.neg) { di, _ -> di.dismiss() }
            .setOnCancelListener { finishAffinity() }
            .show()
            .let {}
}
