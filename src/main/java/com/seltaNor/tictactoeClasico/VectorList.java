package com.seltaNor.tictactoeClasico;

import java.util.ArrayList;

/**
 * List of lists, addressed first by list index and then by item index. A bad index throws
 * IndexOutOfBoundsException.
 */
public class VectorList<T> { //Clase vectorial

    private ArrayList<ArrayList<T>> lista;

    VectorList(){
        lista = new ArrayList<ArrayList<T>>();
    }

    /**
     * Añade un nueva lista al final de la lista y la devuelve.
     * @return lista añadida a la lista.
     */
    public ArrayList<T> addNewList(){
        lista.add(new ArrayList<T>());
        return lista.get(lista.size() - 1);
    }

    /**
     * Añade una lista existente al final del objeto.
     * @param item Lista a insertar.
     */
    public void addNewList(ArrayList<T> item){
        // Stores the given reference, so later changes to `item` show through.
        lista.add(item);
    }

    /**
     * Obtiene la lista de items del indice especificado
     * @param index Indice de la lista.
     * @return La lista de items en forma de ArrayList<T></>
     */
    public ArrayList<T> getList(int index){
        return lista.get(index);
    }

    /**
     * Obtiene el tamaño de la lista.
     * @return un enterio con el tamaño de la lista.
     */
    public int getLenght(){
        return lista.size();
    }

    /**
     * Borra todos los miembros de la lista.
     */
    public void removeAll(){
        // Drops the inner lists themselves, not just their contents.
        lista.clear();
    }

    /**
     * Obtiene el tamaño de la lista indicada por index
     * @param index indice de la lista a obtener su tamaño.
     * @return un entero con el tamaño de la lista.
     */
    public int getLenght(int index){
        return lista.get(index).size();
    }

    /**
     * Añade un objeto a la lista indicada por index.
     * @param index Indice de la lista donde está el objeto.
     * @param item objeto a insertar en la lista.
     */
    public void addItem(int index,T item){
        lista.get(index).add(item);
    }

    /**
     * Devuelve el objeto  de la segunda lista contenida en la primera
     * @param index indice de la lista.
     * @param sindex indice del objeto en la 2ª lista.
     * @return El objeto del indice especificad en la segunda lista.
     */
    public T getItem(int index,int sindex){
        return  lista.get(index).get(sindex);
    }

}
