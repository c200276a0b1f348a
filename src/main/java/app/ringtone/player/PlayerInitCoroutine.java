package app.ringtone.player;

import I4.s_2;
import I4.u_2;

import app.pelberia.bhandari.shiva.mahadev.ringtone.ui.player.PlayerActivity;

import n5.m_2;

import x4.p_2;

public final class PlayerInitCoroutine extends r4.f_2 implements p_2 {
    public Object scope;
    public final PlayerActivity activity;

    public PlayerInitCoroutine(PlayerActivity playerActivity, p4.d_2 continuation) {
        super(2, continuation);
        this.activity = playerActivity;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        ((PlayerInitCoroutine) k((s_2) obj, (p4.d_2) obj2)).m(l4.j.a);
        return l4.j.a;
    }

    /**
     * Each run gets a new instance carrying its own scope, which m uses to start
     * PlayerLoadCoroutine.
     */
    @Override
    public final p4.d_2 k(Object obj, p4.d_2 continuation) {
        PlayerInitCoroutine coroutine = new PlayerInitCoroutine(this.activity, continuation);
        coroutine.scope = obj;
        return coroutine;
    }

    @Override
    public final Object m(Object obj) {
        PlayerActivity activity = this.activity;
        m_2.u(obj);
        // scope is set only by k, so this relies on the instance having been built there.
        u_2.k((s_2) scope, null, 0, new PlayerLoadCoroutine(activity, null), 3);
        return l4.j.a;
    }
}
