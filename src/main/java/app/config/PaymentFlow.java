package app.config;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.basket.BasketRepositoryHolder;
import app.checkout.payment.CheckoutStep1Fragment;
import app.zenlevex.ZenlevexFragment;
import app.logging.Logger;
import app.login.LoginFragment;
import app.map.panel.FragmentCallbacks;
import app.payment.ui.PaymentStep2Fragment;
import app.payment.ui2.PaymentStep4Fragment;
import app.resources3.StringResources;
import app.session.SessionManager;
import app.ticket2.HomeFragment;

import fr.torrolix.ticket.common.model.payment.BasketItem;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import kotlin.text.StringsKt;

import payment.PaymentStep3Fragment;

import shop.ShopFragment;

/**
 * Orchestration du tunnel de paiement.
 * <p>
 * Gère : navigation entre fragments, dialogues de succès.
 */
public final class PaymentFlow {

    /**
     * Single shared navigator. FlowNavigator holds no fields.
     */
    public static final FlowNavigator navigator = new FlowNavigator();

    /**
     * Navigation dans le tunnel de paiement multi-étapes.
     */
    public static final class FlowNavigator {

        public FlowNavigator() {
        }
        
        /**
         * Ajoute les steps valides selon contexte et affiche le premier 
         */
        public void navigateToSteps(Context context,FragmentCallbacks fragmentListener, List<BasketItem> items){
        	// The list is always ascending and always ends with 4, and the first fragment shown is
        	// its lowest step. For example, a valid basket with home disabled and
        	// checkCurrentBasket true gives [1, 3, 4] and opens step 1.
        	ArrayList<Integer> steps = new ArrayList<>();
        	// Définition de la première activité à afficher
        	if (BasketHelper.isBasketValid(context, items)) {
        		steps.add(1);
        		if (BasketHelper.isHomeEnabled()) {
        			steps.add(2);
        		}
        		if (BasketHelper.checkCurrentBasket()) {
        			steps.add(3);
        		}
        		steps.add(4);
        		fragmentListener.showFragment(CheckoutStep1Fragment.Factory.newInstance(steps));
        	} else {
        		if (BasketHelper.isHomeEnabled()) {
        			steps.add(2);
        			if (BasketHelper.checkCurrentBasket()) {
        				steps.add(3);
        			}
        			steps.add(4);
        			// La première page est screen2
        			fragmentListener.showFragment(PaymentStep2Fragment.Companion.newInstance(steps));
        		} else {
        			if (BasketHelper.checkCurrentBasket()) {
        				steps.add(3);
        				steps.add(4);
        				
        				// La première page est screen3
        				fragmentListener.showFragment(PaymentStep3Fragment.Companion.newInstance(steps));
        			} else {
        				steps.add(4);
        				// La première page est l'étape 4
        				fragmentListener.showFragment(PaymentStep4Fragment.FACTORY.newInstance(steps));
        			}
        		}
        	}
        }

        /**
         * Affiche l'étape suivant l'étape 1 : l'étape 2, sinon la 3, sinon la 4 selon la configuration.
         */
        public void nextAfterStep1(ArrayList<Integer> activatedSteps, FragmentCallbacks fragmentListener) {
        	// The flags are read again rather than taken from activatedSteps. The next screen
        	// matches the list only while the flags return the same values as in navigateToSteps.
        	if (BasketHelper.isHomeEnabled()) {
        		fragmentListener.showFragment(PaymentStep2Fragment.Companion.newInstance(activatedSteps));
        	} else if (BasketHelper.checkCurrentBasket()) {
        		fragmentListener.showFragment(PaymentStep3Fragment.Companion.newInstance(activatedSteps));
        	} else {
        		fragmentListener.showFragment(PaymentStep4Fragment.FACTORY.newInstance(activatedSteps));
        	}
        }

        /**
         * Affiche l'étape suivant l'étape 2 : l'étape 3, sinon la 4 selon la configuration.
         */
        public void nextAfterStep2(ArrayList<Integer> activatedSteps, FragmentCallbacks fragmentListener) {
        	if (BasketHelper.checkCurrentBasket()) {
        		fragmentListener.showFragment(PaymentStep3Fragment.Companion.newInstance(activatedSteps));
        	} else {
        		fragmentListener.showFragment(PaymentStep4Fragment.FACTORY.newInstance(activatedSteps));
        	}
        }

        /**
         * Affiche l'étape 4.
         */
        public void nextAfterStep3(ArrayList<Integer> activatedSteps, FragmentCallbacks fragmentListener) {
        	fragmentListener.showFragment(PaymentStep4Fragment.FACTORY.newInstance(activatedSteps));
        }

        /**
         * Reconstruit le flow : efface la pile et affiche l'écran d'entrée.
         */
        public void restartFlow(FragmentManager fragmentManager, FragmentCallbacks fragmentListener) {
        	// Fragment d'entrée selon l'état de session
        	Fragment resolvedFragment = resolveInitialFragment();
        	
        	//Nettoyage de l'historique
        	clearBackStack(fragmentManager);

            // Appel du fragment correspondant
            fragmentListener.showFragment(resolvedFragment, null, true);
        }
        
        /**
         * Affiche l'écran de connexion, l'historique est donc nettoyé.
         */
        public void showHome(FragmentManager fragmentManager, FragmentCallbacks fragmentListener) {
            // Toujours afficher la page de login
			Fragment resolvedFragment = LoginFragment.Companion.newInstance();
			
			//Nettoyage de l'historique
			clearBackStack(fragmentManager);
			
			// Appel du fragment correspondant
			fragmentListener.showFragment(resolvedFragment, null, true);
        }

        /**
         * Variante de restartFlow() avec un Bundle.
         */
        public void restartFlowWithBundle(FragmentManager fragmentManager, FragmentCallbacks fragmentListener, Bundle args) {
        	// Fragment d'entrée selon l'état de session
        	Fragment resolvedFragment = resolveInitialFragment();
        	
        	//Nettoyage de l'historique
        	clearBackStack(fragmentManager);
        	
        	// Appel du fragment correspondant
        	fragmentListener.showFragment(resolvedFragment, args, true);
        }
        
        /**
         * Détermine le fragment d'entrée selon l'état de session.
         * Logué avec isActive → Itinération ou Shop.
         * Logué sans isActive → Home. Non logué → Login.
         */
        public Fragment resolveInitialFragment() {
        	Fragment resolvedFragment;
        	if (SessionManager.INSTANCE.isLogged()) {
        		if (FlowState.INSTANCE.isActive()) {
        			// Resolving has a side effect: the active flag is cleared. The Zenlevex or
        			// Shop screen is therefore returned once per activation, and a second call
        			// gives Home.
        			FlowState.INSTANCE.setActive(false);
        			if (AppConfig.isTripFilterEnabled()) {
        				resolvedFragment = ZenlevexFragment.companion.createWithArgs(null);
        			} else {
        				resolvedFragment = ShopFragment.newInstance();
        			}
        		} else {
        			resolvedFragment = HomeFragment.Companion.newInstance();
        		}
        	} else {
        		resolvedFragment = LoginFragment.Companion.newInstance();
        	}
        	
        	return resolvedFragment;
        }
        
        /**
         * Compte les étapes de activatedSteps inférieures ou égales à l'étape ciblée.
         * Ex : activatedSteps=[1,2,4], targetStep=2 → 2
         */
        public int countStepsUpTo(ArrayList<Integer> activatedSteps, int targetStep) {
            // A null list counts as zero steps, so popToStep pops nothing.
            if (activatedSteps == null) return 0;
            int count = 0;
            for (int i=0; i < activatedSteps.size(); i++) {
            	// Every entry is counted, duplicates included. For example, [2, 3, 4] with
            	// targetStep 3 gives 2.
            	if (activatedSteps.get(i) <= targetStep) {
            		count++;
            	}
            }
            return count;
        }

        /**
         * Dépile toute la pile sauf une entrée puis affiche le fragment donné.
         */
        public void popAndShow(FragmentManager fragmentManager, FragmentCallbacks fragmentListener, Fragment fragmentToShow) {

            // A null fragment leaves the stack untouched.
            if (fragmentToShow == null) return;
            
            // Nombre de fragments à dépiler : tous sauf un
            int targetCount = fragmentManager.getBackStackEntryCount() - 1;
            
            //Nettoyage de l'historique
            popBackStackTo(fragmentManager, targetCount);

            // Ré-affiche pour que le container vidé soit rempli
            fragmentListener.showFragment(fragmentToShow);
        }

        /**
         * Dépile autant de fragments que d'étapes activées jusqu'à l'étape spécifiée incluse,
         * en gardant au moins un fragment dans la pile.
         */
        public void popToStep(FragmentManager fragmentManager, ArrayList<Integer> activatedSteps, int targetStep) {
            // For example, [1, 2, 4] with targetStep 2 allows at most two pops.
            int targetCount = countStepsUpTo(activatedSteps, targetStep);
            // The guard subtracts the pops already requested, since popBackStack() runs later. The loop stops at
            // whichever comes first: the allowed pops are used up, or only one entry would remain.
            for (int i=0; i < fragmentManager.getBackStackEntryCount(); i++) {
            	if (fragmentManager.getBackStackEntryCount() - i <= 1) {
            		return;
            	}
            	if (targetCount <= 0) {
            		break;
            	}
            	popOneFragment(fragmentManager);
            	targetCount--;
            }
        }
        
        /**
         * Vide le panier, relance le flux et affiche le message de confirmation de commande.
         */
        public void completeCheckout(Context context, FragmentManager fragmentManager, FragmentCallbacks fragmentListener) {
            // With no listener nothing happens, not even clearing the basket.
            if (fragmentListener == null) return;

            // If clear() throws, the error is logged. The flow is not restarted, and
            // onFlowFinished still follows this call.
            fragmentListener.onFlowStarted();

            try {
                // Le vidage du panier peut lever une SQLException non déclarée
                if (false) {
                    // Java rejects a catch of a checked exception that the try block cannot throw.
                    // This branch never runs; it only keeps the catch below legal.
                    throw (SQLException) null;
                }
                BasketRepositoryHolder.INSTANCE.getRepository(context).clearAll();
                // The flag is set after clearing, so a failed clear leaves it as it was.
                FlowState.INSTANCE.setCompleted(true);
                // Relance le flux depuis l'écran d'entrée
                restartFlow(fragmentManager, fragmentListener);
               
				fragmentListener.onFlowFinished();

                if (InputLayouts.isNetworkAvailable(context)) {
                    fragmentListener.showMessage(context.getString(StringResources.common_alert_validated_payment_customized));
                } else {
                    // The two strings are joined with no separator before formatting.
                    String msg = context.getString(StringResources.common_alert_order_checkout_success) + context.getString(StringResources.common_alert_network_error);
                    String formattedMsg = StringsKt.trimIndent(msg);
                    
                    fragmentListener.showAlert(
                            context.getString(StringResources.app_name),
                            formattedMsg,
                            context.getString(StringResources.common_button_ok),
                            null,
                            PaymentFlow.FlowNavigator::onDialogOk,
                            null,
                            android.R.drawable.ic_dialog_alert
                    );
                }

            } catch (SQLException e) {
                Logger.logError(e);
                fragmentListener.onFlowFinished();
            }
        }

        private static void onDialogOk() {

        }
        
        /**
         * Efface entièrement la pile de fragments (utilitaire).
         */
		public void clearBackStack(FragmentManager fragmentManager) {
        	// Tant qu'il reste des fragments dans la pile
        	popBackStackTo(fragmentManager, fragmentManager.getBackStackEntryCount());
        }
        
        /**
         * Dépile au plus index fragments de la pile.
         * @param index nombre de fragments à dépiler
         * @param fragmentManager gestionnaire des fragments
         */
		public void popBackStackTo(FragmentManager fragmentManager, int index) {
			// Limite au nombre de fragments dans la pile
        	if (index > fragmentManager.getBackStackEntryCount())
				index = fragmentManager.getBackStackEntryCount();
			// The bound is re-read on each pass, and index, clamped above, caps the number of
			// pops. Zero or a negative index pops nothing.
			for (int i=0; i < fragmentManager.getBackStackEntryCount(); i++) {
				if (index <= 0) {
					break;
				}
				popOneFragment(fragmentManager);
				index--;
			}
		}
        
        /**
         * Dépile la pile de fragments d'un fragment
         * @param fragmentManager gestionnaire des fragments
         */
        public void popOneFragment(FragmentManager fragmentManager) {
        	// Remove current fragment from the back stack
        	if (!fragmentManager.isStateSaved()) {
        		fragmentManager.popBackStack();
        	}
        }

    }
}
