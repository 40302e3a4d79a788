package com.garneza.ani.dservice.mservice;

/**
 * Ids of the movies of a list row.
 */
public class MovieService {
    private static volatile MovieService instance;

    private MovieService() {
    }

    public static MovieService getInstance() {
        if (instance == null) {
            synchronized (MovieService.class) {
                if (instance == null) {
                    instance = new MovieService();
                }
            }
        }
        return instance;
    }

    /**
     * The movie id part of a row id that may carry a suffix.
     */
    public String getMovieId(String rowId) {
        return MovieDataManager.getInstance().extractPrefix(rowId);
    }
}
