/*
 * A LinkedNode whose refresh sets state from type and id. When TextureFetcher.flag is nonzero,
 * state copies id. Otherwise, types 0 and 1 fall back to Client.DEFAULT's ordinal when a
 * TextureFetcher check passes or the id exceeds a per-type limit, and else take the current client
 * state's ordinal.
 */
package app.menu;

public final class StateMachine extends LinkedNode {

   public final int first;
   public final int second;
   public final int third;
   public byte[] payload;
   public int type;
   public int id;
   public boolean enabled;
   public final int fourth;
   public final int fifth;
   public int state;
   public int amount;


   public StateMachine() {
      first = 0;
      second = 1;
      third = 2;
      fourth = 3;
      fifth = 4;
      enabled = true;
      // A new instance starts enabled, with state set to the same default ordinal that refresh
      // uses as its fallback.
      this.state = Client.DEFAULT.ordinal();
   }

   public void refresh() {
      boolean flagged = TextureFetcher.flag != 0;
      if(flagged) {
         this.state = this.id;
         return;
      }

      // Any type other than 0 or 1 returns here and keeps its previous state.
      if(this.type != 0 && this.type != 1) {
         return;
      }

      if(this.type == 0 && TextureFetcher.checkPrimary(this.id)) {
         this.state = Client.DEFAULT.ordinal();
         return;
      }

      if(this.type == 1 && TextureFetcher.checkSecondary(this.id)) {
         this.state = Client.DEFAULT.ordinal();
         return;
      }

      // highest id accepted for each type
      int limit = 0;
      switch(this.type) {
      case 0:
         limit = 29000;
         break;
      case 1:
         limit = 1845;
         break;
      }

      // For example, type 1 with id 2000 is over 1845 and gets the default. The same id under type
      // 0 is below 29000 and takes the current state.
      if(this.id > limit) {
         this.state = Client.DEFAULT.ordinal();
      } else {
         this.state = Client.current().getState().ordinal();
      }
   }
}
