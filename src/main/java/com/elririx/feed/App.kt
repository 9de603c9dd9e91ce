package com.elririx.feed

import android.app.Application

class App : Application() {
    companion object {
        private lateinit var app: App

        val instance: App
            @JvmName("instanceProperty") get() = app

        @JvmStatic
        fun getInstance(): App = app
    }

    override fun onCreate() {
        super.onCreate()
        app = this
    }
}
