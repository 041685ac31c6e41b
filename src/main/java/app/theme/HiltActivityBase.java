package app.theme;

import android.os.Bundle;

import java.util.Objects;

public abstract class HiltActivityBase extends i.o_2 implements tc.b_2 {
   public final Object componentLock = new Object();
   /**
    * volatile, so the unlocked null check in componentManager sees a fully built instance.
    */
   public volatile rc.b_2 componentManager;
   public boolean injected = false;
   public rc.h_2 savedStateHandle;

   public HiltActivityBase() {
      this.addOnContextAvailableListener(new i.n_2(this, 1));
   }

   @Override
   public final Object a() {
      return this.componentManager().a();
   }

   @Override
   public final androidx.lifecycle.q0_2 getDefaultViewModelProviderFactory() {
      androidx.lifecycle.q0_2 defaultFactory = super.getDefaultViewModelProviderFactory();
      AuthRepository entryPoint = (AuthRepository)(qc.a_2)Za.d_2.E(qc.a_2.class, this);
      X8.d0_2 viewModelKeys = entryPoint.a();
      k.h_2 componentBuilder = new k.h_2(entryPoint.singletonComponent, entryPoint.activityRetainedComponent);
      return new qc.f_2(viewModelKeys, Objects.requireNonNull(defaultFactory), componentBuilder);
   }

   public final rc.b_2 componentManager() {
      // Double-checked locking: the lock is taken only while the field is null, and the second
      // check stops two threads creating two managers.
      if (this.componentManager == null) {
         Object lock = this.componentLock;
         synchronized (lock) {
            if (this.componentManager == null) {
               this.componentManager = new rc.b_2(this);
            }
         }
      }

      return this.componentManager;
   }

   @Override
   public void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      // Skipped when the application does not implement tc.b_2. savedStateHandle then stays null,
      // and onDestroy checks for that.
      if (this.getApplication() instanceof tc.b_2) {
         rc.f_2 retainedManager = this.componentManager().d;
         androidx.activity.p_2 owner = retainedManager.a;
         rc.h_2 handle = ((rc.d_2)new i.e_2(owner, new qc.c_2(1, retainedManager, retainedManager.b)).u(rc.d_2.class)).b;
         this.savedStateHandle = handle;
         // Set only when empty, so a value that is already there is kept. onDestroy sets it back
         // to null.
         if (handle.a == null) {
            handle.a = this.getDefaultViewModelCreationExtras();
         }
      }
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      rc.h_2 handle = this.savedStateHandle;
      if (handle != null) {
         handle.a = null;
      }
   }
}
