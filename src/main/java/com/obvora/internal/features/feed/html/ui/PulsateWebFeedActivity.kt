package com.obvora.internal.features.feed.html.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.obvora.databinding.WebFeedActivityBinding

/**
 * Hosts the web feed navigation graph, whose only destination is [PulsateWebFeedFragment]; the
 * fragment shares [PulsateWebFeedViewModel] with this activity.
 */
internal class PulsateWebFeedActivity : AppCompatActivity() {

    private lateinit var mBinding: WebFeedActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding lives as long as the activity. Reading the lateinit field before onCreate
        // throws.
        mBinding = WebFeedActivityBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
    }
}
