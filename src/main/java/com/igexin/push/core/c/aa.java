/*
 * Subclass of com.igexin.push.b.d whose a() gets the shared h instance, passes it three values
 * through h's access methods under keys 2, 1 and 20, and then calls f() on the owning h.
 */
package com.igexin.push.core.c;

class aa extends com.igexin.push.b.d {

    final h a;

    aa(h owner) {
        this.a = owner;
    }

    @Override // com.igexin.push.b.d
    public void a() {
        h instance = h.a();
        h.access$3300(instance, d, 2, com.igexin.push.core.f.y);
        h.access$3600(instance, d, 1, h.access$3700(this.a, String.valueOf(com.igexin.push.core.f.q_2)));
        h.access$3600(instance, d, 20, h.access$3700(this.a, com.igexin.push.core.f.r));
        this.a.f();
    }
}
