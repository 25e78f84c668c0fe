/*
 * Adapts an SQL query with positional arguments for the SQLite support library, and lazily builds
 * extractor instances through a looked-up constructor. The two untyped fields mean different
 * things depending on the constructor used, and each method casts them to the type it expects. A
 * method is therefore only usable on an instance built by the matching constructor. Otherwise the
 * casts throw ClassCastException.
 */
package app.sqlite;

import com.google.android.gms.internal.ads.bu1;
import com.google.android.gms.internal.ads.kj1;
import com.google.android.gms.internal.ads.o0_2;
import com.google.android.gms.internal.ads.pj1;
import com.google.android.gms.internal.ads.t0;

import androidx.collection.ArrayMap;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;
import app.sqlite.framework.ProgramWrapper;

import java.lang.reflect.Constructor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public class ExtensionHolder implements SupportSQLiteQuery, bu1 {

	public final Object primary;
	public final Object secondary;
	
	/**
	 * For query use, primary must be the SQL String and secondary an Object[] of arguments or
	 * null.
	 */
	public ExtensionHolder(Object primary, Object secondary) {
		this.primary = primary;
		this.secondary = secondary;
	}
	
	public ExtensionHolder(String name) {
		this.primary = name;
		this.secondary = null;
	}
	
	public ExtensionHolder(o0_2 loader) {
		this.primary = loader;
		this.secondary = new AtomicBoolean(false); // 확장 클래스를 찾지 못했는지 여부
	}
	
	public ExtensionHolder() {
		this.primary = new AtomicReference<>();
		this.secondary = new ArrayMap<>();
	}
	
	@Override
	public void zzb(Object spec) {
		
	}

	/**
	 * Requires secondary to be a kj1 and primary a pj1. The secondary object gets e and zzf before
	 * it is handed to primary's a.
	 */
	@Override
	public void zza(Throwable thr) {
		((kj1)this.secondary).e(thr);
		((kj1)this.secondary).zzf(false);
		((pj1)primary).a((kj1)this.secondary);
	}
	
	@Override
	public void bindTo(SupportSQLiteProgram target) {
		
		// No argument array means nothing is bound, matching getArgCount returning 0.
		Object[] args = (Object[])this.secondary;
		if (args == null) return;
		
        int i = 0;
        int n = args.length;
        while (i < n) {
            Object arg = args[i];
			i++; // 바인딩 인덱스는 1부터 시작
			if (arg == null) {
				((ProgramWrapper)target).program.bindNull(i);
			} else if (arg instanceof byte[]) {
				((ProgramWrapper)target).program.bindBlob(i, (byte[])arg);
			} else if (arg instanceof Float) {
				((ProgramWrapper)target).program.bindDouble(i, ((Float)arg).floatValue());
			} else if (arg instanceof Double) {
				((ProgramWrapper)target).program.bindDouble(i, (Double)arg);
			} else if (arg instanceof Long) {
				((ProgramWrapper)target).program.bindLong(i, (Long)arg);
			} else if (arg instanceof Integer) {
				((ProgramWrapper)target).program.bindLong(i, ((Integer)arg).intValue());
			} else if (arg instanceof Short) {
				((ProgramWrapper)target).program.bindLong(i, ((Short)arg).shortValue());
			} else if (arg instanceof Byte) {
				((ProgramWrapper)target).program.bindLong(i, ((Byte)arg).byteValue());
			} else if (arg instanceof String) {
				((ProgramWrapper)target).program.bindString(i, (String)arg);
			} else if (arg instanceof Boolean) {
				((ProgramWrapper)target).program.bindLong(i, ((Boolean)arg).booleanValue() ? 1L : 0L);
			} else {
				// The reported index is 1-based. Arguments before the failing one stay bound,
				// because nothing is undone.
				throw new IllegalArgumentException("Cannot bind " + arg + " at index " + i
						+ " Supported types: null, byte[], float, double, long, int, short, byte, string");
			}
        }
	}

	@Override
	public String getSql() {
		return (String)this.primary;
	}

	@Override
	public int getArgCount() {
		return this.secondary == null ? 0 : ((Object[])this.secondary).length;
	}
	
	public t0 createExtractor(Object... args) {
		
		Constructor res = null;
		// Locking on the flag lets only one thread perform the lookup at a time. After a
		// ClassNotFoundException, later calls skip the lookup and return null.
		synchronized (this.secondary) {
			if (!((AtomicBoolean)this.secondary).get()) {
				try {
					// The constructor is not cached, so each call repeats this lookup until the
					// class is found missing.
					res = ((o0_2)this.primary).zza();
				} catch (ClassNotFoundException e) {
					// 확장이 없으면 다시 찾지 않도록 기록
					((AtomicBoolean)this.secondary).set(true);
				} catch (Exception e) {
					// Other lookup failures leave the flag unset, so the next call tries again.
					throw new RuntimeException("Error instantiating extension", e);
				}
			}
		}
		if (res == null) return null;
		
		try {
			// The caller's arguments go straight to the constructor, and any failure is wrapped.
			return (t0)res.newInstance(args);
		} catch (Exception e) {
			throw new IllegalStateException("Unexpected error creating extractor", e);
		}
	}
}
