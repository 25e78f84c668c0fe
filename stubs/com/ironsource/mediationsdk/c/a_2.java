// Stand-in for an obfuscated IronSource SDK internal: a task whose a() a timer runs.
package com.ironsource.mediationsdk.c;

public interface a_2 {
    void a();
}
