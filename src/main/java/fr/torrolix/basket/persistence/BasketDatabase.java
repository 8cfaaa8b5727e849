package fr.torrolix.basket.persistence;

import androidx.room.RoomDatabase;

import basket.store.BasketRepository;

/**
 * The basket database (torrolix_basket_db): one table of basket entities.
 */
public abstract class BasketDatabase extends RoomDatabase {
    public abstract BasketRepository getDao();
}
