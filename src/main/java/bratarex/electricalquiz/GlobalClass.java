/*
 * Holds app-wide flags and an ad counter in one lazily created shared instance; the quiz screen
 * raises adCount on each open.
 */
package bratarex.electricalquiz;

public class GlobalClass {

    public boolean adShown;
    public int adCount;

        public boolean goldenMember;
        public boolean firstLaunch=true;


    //This is our Instance
    private static GlobalClass mInstance;
        protected GlobalClass() {}
    public static synchronized GlobalClass getInstance() {
        if(null == mInstance){
            mInstance = new GlobalClass();
        }
        return mInstance;
    }
}
