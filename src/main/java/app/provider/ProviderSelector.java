package app.provider;

/**
 * Picks the delegate handed to the base class from the given selector value:
 * 1 and 2 choose their own delegates, any other value the default one.
 */
public final class ProviderSelector  extends DelegatingProvider implements Provider {  

public ProviderSelector(int dir){
  // The choice is inlined as a conditional because super must be the constructor's first
  // statement.
  super((dir==1) ? PrimaryProvider.instance()
         : (dir==2) ? SecondaryProvider.instance()
         : DefaultProvider.instance()
         );  
}//ctor()

}//class
