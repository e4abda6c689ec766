package com.yandex.metrica;

import android.app.job.JobParameters;
import android.app.job.JobService;

/** Stand-in for Yandex AppMetrica's configuration job service; it runs no job. */
public class ConfigurationJobService extends JobService {
    @Override
    public boolean onStartJob(JobParameters params) {
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
