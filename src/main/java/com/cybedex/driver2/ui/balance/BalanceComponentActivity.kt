/*
 * On creation, obtains a RideListViewModel scoped to this activity and binds it before the base
 * activity's own setup runs; back presses call goBack(false).
 */
package com.cybedex.driver2.ui.balance

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.ui.listeners.RideListViewModel
import com.cybedex.common.ui.base.BaseComponentActivity

class BalanceComponentActivity : BaseComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        bindViewModel(ViewModelProvider(this).get(RideListViewModel::class.java))
        super.onCreate(savedInstanceState)
    }

    override fun onBackPressed() {
        goBack(false)
    }
}
