package com.yandex.metrica.impl.ob;

/** Stand-in for Yandex AppMetrica's job-finished callback (shrunk to O6). */
public interface O6 {
    void a();
}
