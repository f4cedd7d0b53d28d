/*
 * Test helper that searches a component tree for an input by name. It also stores, reloads and
 * keys entities through the shared factory.
 */
package panel;

import java.awt.Component;
import java.awt.Container;

import javax.persistence.EntityManager;

/**
 * Test helpers: finds a form's input by its name, and stores rows through "PU". The database
 * outlives a run, so tests key their rows with unique().
 */
final class Forms {

    private Forms() {
    }

    @SuppressWarnings("unchecked")
    static <T extends Component> T find(Container parent, String name) {
        // The search is depth-first, so the first named match in component order wins; null when
        // none matches.
        for (Component child : parent.getComponents()) {
            if (name.equals(child.getName())) {
                return (T) child;
            }
            if (child instanceof Container) {
                Component found = find((Container) child, name);
                if (found != null) {
                    return (T) found;
                }
            }
        }
        return null;
    }

    static void store(Object... entities) {
        EntityManager entityManager = BasePanel.getEntityManagerFactory().createEntityManager();
        entityManager.getTransaction().begin();
        for (Object entity : entities) {
            // Callers list rows in linking order, an employee before its leaves. With IDENTITY
            // keys, persist fills the generated id, so tests can read it afterwards.
            entityManager.persist(entity);
        }
        entityManager.getTransaction().commit();
        entityManager.close();
    }

    static <T> T reload(Class<T> type, Object id) {
        // A fresh manager returns a new instance read from the database, not the object that was
        // stored.
        return BasePanel.getEntityManagerFactory().createEntityManager().find(type, id);
    }

    static String unique(String prefix) {
        // For example, "E" and a nanoTime of 123456789 give "E123456789".
        return prefix + System.nanoTime();
    }
}
