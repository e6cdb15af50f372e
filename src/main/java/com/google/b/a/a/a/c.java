/*
 * Binder interface with two overloaded a methods, each of which may throw RemoteException when
 * called across processes.
 */
package com.google.b.a.a.a;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;
import java.util.Map;

public interface c extends IInterface {

    public abstract void a() throws RemoteException;

    public abstract void a(Map map, long l, String s, List list) throws RemoteException;
}
