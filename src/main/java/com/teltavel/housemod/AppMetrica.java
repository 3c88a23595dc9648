/*
 * Runs once per process before any activity: it initializes the Mobile Ads SDK, then activates
 * AppMetrica analytics from a built config and turns on automatic tracking of activity lifecycles.
 */
package com.teltavel.housemod;

import android.app.Application;

import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;

import com.google.android.gms.ads.MobileAds;

public class AppMetrica extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        MobileAds.initialize(this);
        YandexMetricaConfig.Builder config = YandexMetricaConfig.newConfigBuilder("YOUR_APPMETRICA_API_KEY");
        YandexMetrica.activate(getApplicationContext(), config.build());
        YandexMetrica.enableActivityAutoTracking(this);
    }
}
